/*
 * Shows a text-field dialog, and Create reads the trimmed name. The new group is appended to the
 * stored group list, the whole list is saved back, and then one refresh listener in CallBack
 * fires. The id is the decimal text of Utility.generateNewPasswordId, and the date comes from
 * Utility.getCurrentDateTime.
 */
package com.telteza.simplepasswordmanager.Dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.Toast;

import com.telteza.simplepasswordmanager.Object.GroupObject;
import com.telteza.simplepasswordmanager.Utils.CallBack;
import com.telteza.simplepasswordmanager.Utils.PrefUtils;
import com.telteza.simplepasswordmanager.Utils.Utility;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Asks for a group name and saves a new group. Mode 0 refreshes the home screen, mode 1 the group
 * spinner of the add and edit screens.
 */
public class CreateGroup {

    private Context context;
    /**
     * Any value other than 0 takes the group-spinner refresh path, just like 1.
     */
    private int mode;

    public CreateGroup(Context context, int mode) {
        this.context = context;
        this.mode = mode;
    }

    public void showCreateGroupDialog() {
        // Final so that the Create listener can read it after the dialog is built.
        final EditText etGroupName = new EditText(context);
        etGroupName.setHint("Group name");
        new AlertDialog.Builder(context)
                .setTitle("New Group")
                .setView(etGroupName)
                .setPositiveButton("Create", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        createGroup(etGroupName.getText().toString().trim());
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }

    private void createGroup(String name) {
        // The dialog has already closed at this point, so an empty name only shows the toast and
        // stores nothing.
        if (name.length() == 0) {
            Toast.makeText(context, "Please enter group name", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            GroupObject groupObject = new GroupObject();
            groupObject.setName(name);
            // Stored as text, but DeleteGroup and EditGroup read it with Long.parseLong, so it
            // must stay a whole number.
            groupObject.setGroupId(String.valueOf(Utility.generateNewPasswordId(context)));
            groupObject.setCreatedDateTime(Utility.getCurrentDateTime());

            // With nothing saved the list text is "[]". A list that can't be parsed throws here,
            // and the catch below leaves the stored list unchanged.
            JSONArray groupArray = new JSONArray(PrefUtils.getGroupArray(context));
            // The Gson text is parsed into a JSONObject so the entry nests as an object rather
            // than as a quoted string.
            groupArray.put(new JSONObject(PrefUtils.getJsonFromObject(groupObject, GroupObject.class)));
            PrefUtils.saveGroupList(context, groupArray.toString());
            Toast.makeText(context, "Group Create Successful", Toast.LENGTH_SHORT).show();

            // The refresh runs only after the save, so the screen reads the new list. It needs the
            // matching listener registered in CallBack.
            if (mode == 0) {
                CallBack.mOnRefreshListener.onRefreshListener();
            } else {
                CallBack.mOnRefreshGroupSpinnerListener.onRefreshGroupSpinnerListener();
            }
        } catch (Exception e) {
            // If a failure happens after saveGroupList, the new group still stays stored.
            e.printStackTrace();
        }
    }
}
