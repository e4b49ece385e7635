/*
 * Shows the given text in an alert titled Back Up. OK has no listener, so it only closes the
 * dialog.
 */
package com.telteza.simplepasswordmanager.Dialog;

import android.content.Context;
import android.support.v7.app.AlertDialog;

public class BackUpStatusDialog {

    private Context context;

    public BackUpStatusDialog(Context context) {
        this.context = context;
    }

    public void showBackUpStatusDialog(String message) {
        new AlertDialog.Builder(context)
                .setTitle("Back Up")
                .setMessage(message)
                .setPositiveButton("OK", null)
                .show();
    }
}
