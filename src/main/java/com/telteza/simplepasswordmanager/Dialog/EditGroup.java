/*
 * Reads the stored groups, finds the first one whose parsed id equals groupId, and opens a dialog
 * prefilled with that group's name. Save writes the new name and date into that object and puts it
 * back at the same index in the array read when the dialog opened. It then saves the whole array
 * and calls the home refresh listener. When no id matches, no dialog appears.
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
 * Renames the group with the given id and stamps it with a new date.
 */
public class EditGroup {

    private Context context;
    private long groupId;

    public EditGroup(Context context, long groupId) {
        this.context = context;
        this.groupId = groupId;
    }

    public void showEditGroupDialog() {
        try {
            // Final so that the Save listener can write to this same array later.
            final JSONArray groupArray = new JSONArray(PrefUtils.getGroupArray(context));
            for (int i = 0; i < groupArray.length(); i++) {
                final GroupObject groupObject = (GroupObject) PrefUtils.getObjectFromJson(groupArray.getJSONObject(i).toString(), GroupObject.class);
                // Only the first match is used. A non-numeric stored id throws, and then no dialog
                // appears.
                if (Long.parseLong(groupObject.getGroupId()) == groupId) {
                    // The index is captured so that Save overwrites the slot this group came from.
                    final int position = i;
                    final EditText etGroupName = new EditText(context);
                    etGroupName.setText(groupObject.getName());
                    new AlertDialog.Builder(context)
                            .setTitle("Edit Group")
                            .setView(etGroupName)
                            .setPositiveButton("Save", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int which) {
                                    saveGroup(groupArray, position, groupObject, etGroupName.getText().toString().trim());
                                }
                            })
                            .setNegativeButton("Cancel", null)
                            .show();
                    // Returning ends the search after the first match.
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void saveGroup(JSONArray groupArray, int position, GroupObject groupObject, String name) {
        // The dialog has closed by now, so an empty or spaces-only name only shows the toast and
        // stores nothing.
        if (name.length() == 0) {
            Toast.makeText(context, "Please enter group name", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            groupObject.setName(name);
            groupObject.setCreatedDateTime(Utility.getCurrentDateTime());
            // put(index, value) replaces the entry at that index instead of appending a new one.
            groupArray.put(position, new JSONObject(PrefUtils.getJsonFromObject(groupObject, GroupObject.class)));
            PrefUtils.saveGroupList(context, groupArray.toString());
            Toast.makeText(context, "Group Save Successful", Toast.LENGTH_SHORT).show();
            // Needs the home screen's listener registered in CallBack.
            CallBack.mOnRefreshListener.onRefreshListener();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
