/*
 * Shows one stored password entry with its fields locked, lets the user unlock them with a toggle,
 * and writes the changes back into the stored password list. onCreate loads the selected entry and
 * the group list from PrefUtils and fills the spinner with a placeholder followed by the stored
 * groups. It then disables the fields, copies the entry into them and selects the spinner row with
 * the matching group id. Saving validates the fields, rewrites every list entry whose id matches
 * the selected one, stores the whole array and closes the screen. onRefreshGroupSpinnerListener,
 * registered with CallBack, reloads the spinner.
 */
package com.telteza.simplepasswordmanager.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.telteza.simplepasswordmanager.Dialog.CreateGroup;
import com.telteza.simplepasswordmanager.Interface.OnRefreshGroupSpinnerListener;
import com.telteza.simplepasswordmanager.Object.GroupObject;
import com.telteza.simplepasswordmanager.Object.PasswordObject;
import com.telteza.simplepasswordmanager.R;
import com.telteza.simplepasswordmanager.Utils.CallBack;
import com.telteza.simplepasswordmanager.Utils.LogUtils;
import com.telteza.simplepasswordmanager.Utils.PrefUtils;
import com.telteza.simplepasswordmanager.Utils.Utility;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Listens to Save, to the create-group icon, and to group-list refresh requests.
 */
public class EditPasswordActivity extends AppCompatActivity implements View.OnClickListener, OnRefreshGroupSpinnerListener {
    Spinner spGroup;
    EditText etName, etUserIdAccId, etPassword, etHints, etDescription;

    /**
     * Backs the spinner adapter; index 0 is always the placeholder, so each later index matches
     * the same index of the stored group array.
     */
    ArrayList<GroupObject> arrayList = new ArrayList<>();
    ArrayAdapter<GroupObject> adapter;

    Button btnSave;
    TextView tvHeading;

    ToggleButton tbEdit;
    /**
     * Loaded once in initUI from the selection stored in PrefUtils; its id decides which stored
     * entries Save rewrites.
     */
    PasswordObject passwordObject;

    ImageView ivCreateGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_pass);

        // Order matters: the adapter must exist before setSpinnerData fills it, and the list must
        // be filled before setData searches it for the entry's group.
        initUI();
        setSpinnerData();
        defaultSettings();
        tbEdit.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                enableEdit(b);
            }
        });

        CallBack.SetOnRefreshGroupSpinnerListener(this);
    }

    private void initUI() {
        passwordObject = PrefUtils.getSelectedPasswordObject(this);
        spGroup = findViewById(R.id.spGroup);
        etName = findViewById(R.id.etName);
        etUserIdAccId = findViewById(R.id.etUserIdAccId);
        etPassword = findViewById(R.id.etPassword);
        etHints = findViewById(R.id.etHints);
        etDescription = findViewById(R.id.etDescription);
        btnSave = findViewById(R.id.btnSave);

        btnSave.setOnClickListener(this);

        ivCreateGroup = findViewById(R.id.ivCreateGroup);
        ivCreateGroup.setOnClickListener(this);

        tbEdit = findViewById(R.id.tbEdit);

        // The adapter wraps arrayList itself, so changes to the list show in the spinner after a
        // notify or setAdapter.
        adapter = new ArrayAdapter<GroupObject>(this, android.R.layout.simple_spinner_item, arrayList);
        adapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);


    }

    /**
     * Checks run in order and only the first failure's toast is shown; whitespace-only text counts
     * as empty, and the placeholder at position 0 counts as no group.
     */
    private boolean isEverythingOk() {
        boolean is_ok = false;

        if (etName.getText().toString().trim().length() == 0) {
            Toast.makeText(this, "Please enter name", Toast.LENGTH_SHORT).show();
        } else if (etUserIdAccId.getText().toString().trim().length() == 0) {
            Toast.makeText(this, "Please enter User Name or Id", Toast.LENGTH_SHORT).show();
        } else if (etPassword.getText().toString().trim().length() == 0) {
            Toast.makeText(this, "Please enter password", Toast.LENGTH_SHORT).show();
        } else if (spGroup.getSelectedItemPosition() == 0) {
            Toast.makeText(this, "Please select a group.", Toast.LENGTH_SHORT).show();
        } else {
            is_ok = true;
        }

        return is_ok;
    }

    private void setSpinnerData() {
        try {
            if (arrayList != null) {
                // Clearing first keeps a reload from duplicating groups.
                arrayList.clear();
                adapter.notifyDataSetChanged();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            JSONArray array = new JSONArray(PrefUtils.getGroupArray(this));

            GroupObject default_obj = new GroupObject();
            default_obj.setName("Select a group.");
            arrayList.add(default_obj);


            // Starts at index 1: stored element 0 is not listed and its slot is taken by the
            // placeholder, so stored groups at 1 and 2 appear at spinner positions 1 and 2.
            for (int i = 1; i < array.length(); i++) {
                GroupObject object = (GroupObject) PrefUtils.getObjectFromJson(array.getJSONObject(i).toString(), GroupObject.class);
                arrayList.add(object);
            }
            spGroup.setAdapter(adapter);
        } catch (Exception ex) {
            ex.printStackTrace();
            LogUtils.printf("I am spinner exp: " + ex);
        }
    }

    private void createPassword() {
        JSONArray arrayPassword = PrefUtils.getPasswordArray(this);
        try {
            // Every entry whose id matches, ignoring case, is rewritten; with no match the array
            // is saved unchanged and the success toast still shows.
            for (int i = 0; i < arrayPassword.length(); i++) {
                PasswordObject passObject = (PasswordObject) PrefUtils.getObjectFromJson(arrayPassword.getJSONObject(i).toString(), PasswordObject.class);
                if (passObject.getId().equalsIgnoreCase(passwordObject.getId())) {
                    passObject.setName(etName.getText().toString().trim());
                    passObject.setUser_id(etUserIdAccId.getText().toString().trim());
                    // The spinner position indexes arrayList directly; isEverythingOk has already
                    // ruled out the placeholder at 0.
                    passObject.setGroupId(arrayList.get(spGroup.getSelectedItemPosition())
                            .getGroupId() + "");
                    // Unlike the other fields, the password is stored untrimmed, so leading and
                    // trailing spaces are kept.
                    passObject.setPassword(etPassword.getText().toString());
                    passObject.setHint(etHints.getText().toString().trim());
                    passObject.setDescription(etDescription.getText().toString().trim());
                    passObject.setDateTime(Utility.getCurrentDateTime());

                    String passwordObjectStr = PrefUtils.getJsonFromObject(passObject, PasswordObject.class);
                    // put at the same index replaces the entry in place and keeps the list order.
                    arrayPassword.put(i, new JSONObject(passwordObjectStr));
                }
            }
            PrefUtils.savePasswordList(this, arrayPassword.toString());
            LogUtils.printf("I am arrayPassword count: " + arrayPassword.length());
            Toast.makeText(this, "Password Save Successful", Toast.LENGTH_SHORT).show();

        } catch (Exception ex) {
            // An exception here skips the save and the toast, but onClick still finishes the
            // activity.
            ex.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSave:
                // When validation fails nothing is saved and the screen stays open.
                if (isEverythingOk()) {
                    createPassword();
                    finish();
                }
                break;

            case R.id.ivCreateGroup:
                // The new group reaches this spinner only when onRefreshGroupSpinnerListener is
                // called.
                new CreateGroup(this, 1).showCreateGroupDialog();
                break;
        }
    }

    private void enableEdit(boolean isEnable) {
        if (isEnable)
            Toast.makeText(this, "Edit Enable", Toast.LENGTH_SHORT).show();
        else
            Toast.makeText(this, "Edit Disable", Toast.LENGTH_SHORT).show();

        // The Save button is left enabled, so saving works even while the fields are locked.
        etName.setEnabled(isEnable);
        etUserIdAccId.setEnabled(isEnable);
        etPassword.setEnabled(isEnable);
        spGroup.setEnabled(isEnable);
        ivCreateGroup.setEnabled(isEnable);
        etHints.setEnabled(isEnable);
        etDescription.setEnabled(isEnable);


    }

    private void defaultSettings() {
        // Fields start disabled until the toggle turns editing on.
        enableEdit(false);
        setData();
    }

    private void setData() {
        try {
            if (passwordObject != null) {

                etName.setText(passwordObject.getName());
                etUserIdAccId.setText(passwordObject.getUser_id());
                etPassword.setText(passwordObject.getPassword());
                etHints.setText(passwordObject.getHint());
                etDescription.setText(passwordObject.getDescription());

                // With no matching group the spinner stays on the placeholder, so Save is refused
                // until a group is chosen; an entry whose comparison throws is skipped and the
                // search goes on.
                for (int i = 0; i < arrayList.size(); i++) {
                    try {
                        if (arrayList.get(i).getGroupId().equalsIgnoreCase(passwordObject.getGroupId())) {
                            spGroup.setSelection(i);
                            break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRefreshGroupSpinnerListener() {
        setSpinnerData();
    }
}
