/*
 * Each static field holds the last listener passed to its setter, and it stays null until that
 * setter runs. Callers use the fields directly without checking for null, so a screen must
 * register before a dialog or adapter fires its event. Registering again replaces the earlier
 * listener.
 */
package com.telteza.simplepasswordmanager.Utils;

import com.telteza.simplepasswordmanager.Interface.OnGroupSelectListener;
import com.telteza.simplepasswordmanager.Interface.OnNativeBannerAdBackUpPageSetListener;
import com.telteza.simplepasswordmanager.Interface.OnNativeBannerAdSetListener;
import com.telteza.simplepasswordmanager.Interface.OnRefreshGroupSpinnerListener;
import com.telteza.simplepasswordmanager.Interface.OnRefreshListener;

/**
 * Holds the one listener of each kind that the screens register, so the adapters and dialogs can
 * reach them.
 */
public class CallBack {

    public static OnGroupSelectListener mOnGroupSelectListener;
    /**
     * Called by CreateGroup in mode 0, DeleteGroup, EditGroup and DeletePasswordDialog.
     */
    public static OnRefreshListener mOnRefreshListener;
    /**
     * Called by CreateGroup for every mode other than 0.
     */
    public static OnRefreshGroupSpinnerListener mOnRefreshGroupSpinnerListener;
    public static OnNativeBannerAdSetListener mOnNativeBannerAdSetListener;
    public static OnNativeBannerAdBackUpPageSetListener mOnNativeBannerAdBackUpPageSetListener;

    /**
     * Each setter overwrites the held listener, and passing null clears it.
     */
    public static void SetOnGroupSelectListener(OnGroupSelectListener listener) {
        mOnGroupSelectListener = listener;
    }

    public static void SetOnRefreshListener(OnRefreshListener listener) {
        mOnRefreshListener = listener;
    }

    public static void SetOnRefreshGroupSpinnerListener(OnRefreshGroupSpinnerListener listener) {
        mOnRefreshGroupSpinnerListener = listener;
    }

    public static void SetOnNativeBannerAdSetListener(OnNativeBannerAdSetListener listener) {
        mOnNativeBannerAdSetListener = listener;
    }

    public static void SetOnNativeBannerAdBackUpPageSetListener(OnNativeBannerAdBackUpPageSetListener listener) {
        mOnNativeBannerAdBackUpPageSetListener = listener;
    }
}
