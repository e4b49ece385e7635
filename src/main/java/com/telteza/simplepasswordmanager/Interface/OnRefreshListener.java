/*
 * No-argument callback fired after group and password changes.
 */
package com.telteza.simplepasswordmanager.Interface;

public interface OnRefreshListener {
    void onRefreshListener();
}
