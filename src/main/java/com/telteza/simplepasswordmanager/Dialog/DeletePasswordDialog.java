/*
 * Asks for confirmation, and Yes rebuilds the stored password list without entries that share this
 * entry's id. After the dialog closes, the refresh listener set in CallBack runs. Only the held
 * entry's id and name are used.
 */
package com.telteza.simplepasswordmanager.Dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import com.telteza.simplepasswordmanager.Object.PasswordObject;
import com.telteza.simplepasswordmanager.Utils.CallBack;
import com.telteza.simplepasswordmanager.Utils.PrefUtils;

import org.json.JSONArray;

/**
 * Asks to delete one password. However it closes, the home list refreshes, so a swiped row comes
 * back when the answer is no.
 */
public class DeletePasswordDialog {

    private Context context;
    private PasswordObject passwordObject;

    public DeletePasswordDialog(Context context, PasswordObject passwordObject) {
        this.context = context;
        this.passwordObject = passwordObject;
    }

    public void showDeleteGroupDialog() {
        new AlertDialog.Builder(context)
                .setTitle("Delete Password")
                .setMessage("Do you want to delete " + passwordObject.getName() + "?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // The button handler runs before the dialog is dismissed. The list is
                        // saved with apply(), which updates the in-memory copy at once, so the
                        // dismiss refresh already sees the deletion.
                        deletePassword();
                    }
                })
                .setNegativeButton("No", null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        CallBack.mOnRefreshListener.onRefreshListener();
                    }
                })
                .show();
    }

    private void deletePassword() {
        try {
            JSONArray passwordArray = PrefUtils.getPasswordArray(context);
            JSONArray newPasswordArray = new JSONArray();
            for (int i = 0; i < passwordArray.length(); i++) {
                PasswordObject object = (PasswordObject) PrefUtils.getObjectFromJson(passwordArray.getJSONObject(i).toString(), PasswordObject.class);
                // Matching uses equals on the id strings, so every stored entry with the same id
                // is removed.
                if (!object.getId().equals(passwordObject.getId())) {
                    // The raw JSONObject is kept so that the other entries' stored JSON is written
                    // back as read.
                    newPasswordArray.put(passwordArray.getJSONObject(i));
                }
            }
            // The shortened list replaces the whole stored text in one write.
            PrefUtils.savePasswordList(context, newPasswordArray.toString());
            Toast.makeText(context, "Password Delete Successful", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
