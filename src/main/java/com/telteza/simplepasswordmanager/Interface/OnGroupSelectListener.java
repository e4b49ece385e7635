/*
 * Callback that receives a group id as a long.
 */
package com.telteza.simplepasswordmanager.Interface;

public interface OnGroupSelectListener {
    void onGroupSelectListener(long itemId);
}
