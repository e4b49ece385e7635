/*
 * Confirms logging out, and Yes opens LogInActivity in a cleared task, so Back cannot return to
 * the screens behind it.
 */
package com.telteza.simplepasswordmanager.Dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import com.telteza.simplepasswordmanager.Activity.LogInActivity;

/**
 * Yes locks the app again: the PIN screen opens with the back stack cleared.
 */
public class LogOutDialog {

    private Context context;

    public LogOutDialog(Context context) {
        this.context = context;
    }

    public void showLogOutDialog() {
        new AlertDialog.Builder(context)
                .setTitle("Log Out")
                .setMessage("Do you want to log out?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        Intent intent = new Intent(context, LogInActivity.class);
                        // FLAG_ACTIVITY_CLEAR_TASK only takes effect together with
                        // FLAG_ACTIVITY_NEW_TASK, so both are needed to empty the task.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        context.startActivity(intent);
                    }
                })
                .setNegativeButton("No", null)
                .show();
    }
}
