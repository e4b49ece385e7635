/*
 * No-argument callback; CallBack keeps one instance in a static field.
 */
package com.telteza.simplepasswordmanager.Interface;

public interface OnNativeBannerAdBackUpPageSetListener {
    void onNativeBannerAdBackUpPageSetListener();
}
