/*
 * Screen that saves an app-lock password with a security question and answer. onCreate adds a
 * bottom banner, binds the views and fills the question spinner from KEYS.SECURITY_QUESTIONS. On
 * submit, the check gathers every problem into errorArrayList but shows only the first. When there
 * are none, an AppLockObject is saved through PrefUtils, and LogInActivity is started while this
 * screen is finished.
 */
package com.telteza.simplepasswordmanager.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.telteza.admobmodule.Banner;
import com.telteza.simplepasswordmanager.Object.AppLockObject;
import com.telteza.simplepasswordmanager.R;
import com.telteza.simplepasswordmanager.Utils.KEYS;
import com.telteza.simplepasswordmanager.Utils.PrefUtils;

import java.util.ArrayList;

public class CreateSecurityActivity extends AppCompatActivity implements View.OnClickListener {

    EditText etPassword;
    EditText etAnswer;
    EditText etConfirmPassword;
    Spinner spSecurityQuestion;
    Button btnSubmit;
    ArrayAdapter<String> adapter;
    /**
     * Reused on every check and cleared at its start, so messages from an earlier tap do not
     * remain.
     */
    ArrayList<String> errorArrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);

        Banner.showBannerAd(this, findViewById(R.id.parent), RelativeLayout.ALIGN_PARENT_BOTTOM, false);

        initUi();
        defaultSetting();
    }

    private void initUi(){
        etPassword = findViewById(R.id.etPassword);
        etConfirmPassword = findViewById(R.id.etConfirmPassword);
        etAnswer = findViewById(R.id.etAnswer);
        // The id btnSave_ is used both here and in the onClick switch, so the two must match.
        btnSubmit = findViewById(R.id.btnSave_);
        btnSubmit.setOnClickListener(this);
        spSecurityQuestion = findViewById(R.id.spSequrityQuestion);
    }
    private void defaultSetting(){
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, KEYS.SECURITY_QUESTIONS);
        adapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        spSecurityQuestion.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id){
            case R.id.btnSave_:
                if(isEveryThingOk()){

                    try {
                        AppLockObject appLockObject = new AppLockObject();
                        // The password is stored untrimmed, although the checks compare trimmed
                        // text.
                        appLockObject.setPassword(etPassword.getText().toString());
                        appLockObject.setQuestion(spSecurityQuestion.getSelectedItem().toString());
                        // Both the question text and its spinner index are kept in the lock
                        // object.
                        appLockObject.setQuestionPosition(spSecurityQuestion.getSelectedItemPosition());
                        appLockObject.setAnswer(etAnswer.getText().toString());
                        PrefUtils.saveAppLock(this, appLockObject);
                        Toast.makeText(this, "Successfully add a security to your app.", Toast.LENGTH_LONG).show();
                        startActivity(new Intent(this, LogInActivity.class));
                        finish();
                    }catch(Exception exp){
                        exp.printStackTrace();
                    }

                }
                break;
        }
    }

    private boolean isEveryThingOk(){
        boolean isOk = true;
        errorArrayList.clear();
        if(etPassword.getText().toString().trim().length() == 0){
            errorArrayList.add("Please enter a 4 digit password.");
        }

        // This rejects a trimmed length under four: "12" fails and "12345" passes. An empty
        // password adds both this message and the one above, but only the first is shown.
        if(etPassword.getText().toString().trim().length()<4){
            errorArrayList.add("Password must be 4 digit.");
        }

        if(etConfirmPassword.getText().toString().trim().length() == 0){
            errorArrayList.add("Please enter confirm password.");
        }

        // The comparison ignores case on trimmed text, so "abcd" and "ABCD" count as matching.
        if(!etConfirmPassword.getText().toString().trim().equalsIgnoreCase(etPassword.getText().toString().trim())){
            errorArrayList.add("Password and confirm password mismatch.");
        }

        // An answer is needed only when the spinner is past index 0, and its length is not
        // trimmed, so a blank of spaces counts as an answer.
        if((spSecurityQuestion.getSelectedItemPosition() > 0) && (etAnswer.getText().toString().length() == 0)){
            errorArrayList.add("Please enter the answer of the security question.");
        }

        // Errors show in the order they were added; for example, a blank password and a blank
        // confirmation show "Please enter a 4 digit password."
        if(errorArrayList.size() == 0){
            isOk = true;
        }else{
            isOk = false;
            Toast.makeText(this, errorArrayList.get(0), Toast.LENGTH_SHORT).show();
        }
        return isOk;
    }
}
