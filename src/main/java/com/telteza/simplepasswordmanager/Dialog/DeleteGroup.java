/*
 * Asks for confirmation, then rebuilds the group list without the given id. The new list is saved,
 * the selected group is reset, and the home refresh listener is called. Nothing is written unless
 * the whole loop finishes.
 */
package com.telteza.simplepasswordmanager.Dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import com.telteza.simplepasswordmanager.Object.GroupObject;
import com.telteza.simplepasswordmanager.Utils.CallBack;
import com.telteza.simplepasswordmanager.Utils.PrefUtils;

import org.json.JSONArray;

/**
 * Deletes the group with the given id. Its passwords stay, listed under All Groups, and the
 * selection goes back to group 1.
 */
public class DeleteGroup {

    private Context context;
    /**
     * Compared with each stored group's id after Long.parseLong turns that id into a number.
     */
    private long groupId;

    public DeleteGroup(Context context, long groupId) {
        this.context = context;
        this.groupId = groupId;
    }

    public void showDeleteGroupDialog() {
        new AlertDialog.Builder(context)
                .setTitle("Delete Group")
                .setMessage("Do you want to delete this group?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        deleteGroup();
                    }
                })
                .setNegativeButton("No", null)
                .show();
    }

    private void deleteGroup() {
        try {
            JSONArray groupArray = new JSONArray(PrefUtils.getGroupArray(context));
            JSONArray newGroupArray = new JSONArray();
            // Every entry whose id equals groupId is dropped, so duplicate ids are all removed
            // together.
            for (int i = 0; i < groupArray.length(); i++) {
                GroupObject groupObject = (GroupObject) PrefUtils.getObjectFromJson(groupArray.getJSONObject(i).toString(), GroupObject.class);
                // A stored id that is not a number throws NumberFormatException, and the catch
                // then leaves the list unsaved.
                if (Long.parseLong(groupObject.getGroupId()) != groupId) {
                    // The original JSONObject is copied, not the Gson object, so each entry's
                    // stored fields pass through unchanged.
                    newGroupArray.put(groupArray.getJSONObject(i));
                }
            }
            PrefUtils.saveGroupList(context, newGroupArray.toString());
            // The selection becomes 1 whichever group was showing. For example, deleting group 5
            // while group 7 is selected still selects 1.
            PrefUtils.saveSelectedGroupId(context, 1);
            Toast.makeText(context, "Group Delete Successful", Toast.LENGTH_SHORT).show();
            // Needs the home screen's listener registered in CallBack.
            CallBack.mOnRefreshListener.onRefreshListener();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
