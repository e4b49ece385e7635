/*
 * No-argument callback that CreateGroup calls in modes other than 0.
 */
package com.telteza.simplepasswordmanager.Interface;

public interface OnRefreshGroupSpinnerListener {
    void onRefreshGroupSpinnerListener();
}
