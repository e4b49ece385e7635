/*
 * Builds one message from the entry's fields and shows it under the entry's name. Edit stores the
 * entry and then opens the edit screen, while Close just closes the dialog.
 */
package com.telteza.simplepasswordmanager.Dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import com.telteza.simplepasswordmanager.Activity.EditPasswordActivity;
import com.telteza.simplepasswordmanager.Object.PasswordObject;
import com.telteza.simplepasswordmanager.Utils.PrefUtils;

/**
 * Shows one password's fields. Edit hands the entry to EditPasswordActivity through PrefUtils.
 */
public class ShowPasswordDialog {

    private Context context;
    private PasswordObject passwordObject;

    public ShowPasswordDialog(Context context, PasswordObject passwordObject) {
        this.context = context;
        this.passwordObject = passwordObject;
    }

    public void showPasswordDialog() {
        // String concatenation writes "null" for any unset field. For example, an entry with no
        // hint shows "Hints: null".
        String details = "User Name or Id: " + passwordObject.getUser_id()
                + "\nPassword: " + passwordObject.getPassword()
                + "\nHints: " + passwordObject.getHint()
                + "\nDescription: " + passwordObject.getDescription()
                + "\nUpdated on: " + passwordObject.getDateTime();
        new AlertDialog.Builder(context)
                .setTitle(passwordObject.getName())
                .setMessage(details)
                .setPositiveButton("Edit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // Saved before the new screen starts. apply() updates the in-memory
                        // preferences at once, so a read on the next screen sees this entry.
                        PrefUtils.saveSelectedPasswordObject(context, passwordObject);
                        context.startActivity(new Intent(context, EditPasswordActivity.class));
                    }
                })
                .setNegativeButton("Close", null)
                .show();
    }
}
