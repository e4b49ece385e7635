/*
 * Screen for entering a new password entry and saving it into the JSON password list kept in
 * preferences. onCreate adds a bottom banner, binds the views, fills the group spinner from the
 * stored group array and registers itself with CallBack for group-refresh events. Save checks the
 * fields and builds a PasswordObject with a new id and the chosen group's id. It then appends that
 * object's JSON to the stored array, writes the array back and closes the screen. Spinner slot 0
 * is a placeholder row, so spinner position i maps to arrayList index i.
 */
package com.telteza.simplepasswordmanager.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.telteza.admobmodule.Banner;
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

public class CreateNewActivity extends AppCompatActivity implements View.OnClickListener, OnRefreshGroupSpinnerListener {

    Spinner spGroup;
    ArrayAdapter<GroupObject> adapter;
    /**
     * The same list object backs the adapter, so it is changed in place and never replaced.
     */
    ArrayList<GroupObject> arrayList = new ArrayList<>();
    EditText etName;
    EditText etUserIdAccId;
    EditText etPassword;
    EditText etHints;
    EditText etDescription;
    Button btnSave;
    ImageView ivCreateGroup;
    ToggleButton tbEdit;
    TextView tvHeading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_new);

        Banner.showBannerAd(this, findViewById(R.id.parent), RelativeLayout.ALIGN_PARENT_BOTTOM, false);

        initUI();
        setSpinnerData();
        CallBack.SetOnRefreshGroupSpinnerListener(this);
    }

    private void initUI() {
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

        // The adapter is made here but set on the spinner only in setSpinnerData, so initUI must
        // run before it.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, arrayList);
        adapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
    }


    /**
     * Checks run in order and only the first failure shows; for example, an empty name and an
     * empty password give just "Please enter name". Position 0 is the placeholder row, so choosing
     * it counts as no group.
     */
    private boolean isEverythingOk(){
        boolean isOK = true;
        if(etName.getText().toString().trim().length() == 0){
            Toast.makeText(this, "Please enter name", Toast.LENGTH_SHORT).show();
            isOK = false;
        }else if(etUserIdAccId.getText().toString().trim().length() == 0){
            Toast.makeText(this, "Please enter User Name or Id", Toast.LENGTH_SHORT).show();
            isOK = false;
        }else if(etPassword.getText().toString().trim().length() == 0){
            Toast.makeText(this, "Please enter password", Toast.LENGTH_SHORT).show();
            isOK = false;
        }else if( spGroup.getSelectedItemPosition() == 0){
            Toast.makeText(this, "Please select a group.", Toast.LENGTH_SHORT).show();
            isOK = false;
        }
        return isOK;
    }

    private void setSpinnerData(){
        try{

            try {
                if(arrayList != null){
                    // The list is cleared rather than replaced because the adapter holds this same
                    // list, so a refresh does not stack duplicates.
                    arrayList.clear();
                    adapter.notifyDataSetChanged();
                }
            }catch (Exception exp){
                exp.printStackTrace();
            }
            String arrayListString = PrefUtils.getGroupArray(this);
            JSONArray groupArray = new JSONArray(arrayListString);

            GroupObject group = new GroupObject();
            group.setName("Select a group.");
            arrayList.add(group);

            // The loop starts at 1, so the stored array's first element is not added, and the
            // placeholder above fills slot 0; for example, a stored array of three groups gives
            // the placeholder plus stored items 1 and 2.
            for(int i=1; i<groupArray.length(); i++){
                JSONObject jObj = groupArray.getJSONObject(i);
                String groupString = jObj.toString();
                GroupObject groupObject = (GroupObject) PrefUtils.getObjectFromJson(groupString, GroupObject.class);
                arrayList.add(groupObject);
            }
            spGroup.setAdapter(adapter);

        }catch(Exception exp){
            // Parse errors are printed and logged, and whatever rows were added before the error
            // stay in the list.
            exp.printStackTrace();
            LogUtils.printf("I am spinner exp: "+exp);
        }
    }

    private void createPassword(){
        // The whole stored array is read, the new entry is appended at its end, and the full array
        // is written back.
        JSONArray arrayPassword = PrefUtils.getPasswordArray(this);
        try{
            PasswordObject obj = new PasswordObject();
            obj.setName(etName.getText().toString().trim());
            obj.setUser_id(etUserIdAccId.getText().toString().trim());
            // This works because the spinner and arrayList share indexes, and isEverythingOk has
            // already ruled out the placeholder at 0.
            GroupObject groupObject = arrayList.get(spGroup.getSelectedItemPosition());
            String groupId = String.valueOf(groupObject.getGroupId());
            obj.setGroupId(groupId);
            // Unlike the other fields, the password is saved untrimmed, although its emptiness
            // check trimmed it.
            obj.setPassword(etPassword.getText().toString());
            obj.setHint(etHints.getText().toString().trim());
            obj.setDescription(etDescription.getText().toString().trim());
            // The new id comes from Utility and is stored as a string.
            obj.setId(String.valueOf(Utility.generateNewPasswordId(this)));
            obj.setDateTime(Utility.getCurrentDateTime());
            String objectString = PrefUtils.getJsonFromObject(obj, PasswordObject.class);
            JSONObject objectNew = new JSONObject(objectString);
            arrayPassword.put(objectNew);
            PrefUtils.savePasswordList(this, arrayPassword.toString());
            LogUtils.printf("I am arrayPassword: "+arrayPassword.length());
            Toast.makeText(this, "Password Create Successful", Toast.LENGTH_SHORT).show();
        }catch(Exception exp){
            exp.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        switch (id){
            case R.id.btnSave:
                if(isEverythingOk()){
                    createPassword();
                    finish();
                }
                break;
            case R.id.ivCreateGroup:
                new CreateGroup(this,1).showCreateGroupDialog();
                break;
        }
    }

    @Override
    public void onRefreshGroupSpinnerListener() {
        // Reloads the full group list from preferences each time the registered callback fires.
        setSpinnerData();
    }
}
