/*
 * Lets the user change the stored app lock. It reads the saved AppLockObject through PrefUtils,
 * fills in the password, confirmation, answer and question spinner of the registration layout, and
 * on save checks the form and writes a new AppLockObject back. onCreate must run initUi before
 * defaultSetting, because defaultSetting fills the views and reads the lock object that initUi
 * looks up. When no lock is stored, the activity closes at once.
 */
package com.telteza.simplepasswordmanager.Activity;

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

public class EditSecurityActivity extends AppCompatActivity implements View.OnClickListener {
    //ui
    EditText etPassword, etConfirmPassword, etAnswer;
    Spinner spSecurityQuestion;
    Button btnSubmit;
    /**
     * Holds the messages from the latest check in the order they were found; it is cleared on each
     * check, and only the first message is shown.
     */
    ArrayList<String> errorArrayList = new ArrayList<>();
    ArrayAdapter<String> adapter;
    /**
     * Stored settings loaded in initUi; when this is null, defaultSetting closes the activity
     * instead of filling the form.
     */
    AppLockObject lockObject;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);
        Banner.showBannerAd(this, findViewById(R.id.parent), RelativeLayout.ALIGN_PARENT_BOTTOM, false);

        initUi();
        defaultSetting();
    }

    private void initUi() {
        etPassword = findViewById(R.id.etPassword);
        etConfirmPassword = findViewById(R.id.etConfirmPassword);
        etAnswer = findViewById(R.id.etAnswer);
        btnSubmit = findViewById(R.id.btnSave_);
        btnSubmit.setOnClickListener(this);
        spSecurityQuestion = findViewById(R.id.spSequrityQuestion);
        lockObject = PrefUtils.getAppLockObject(EditSecurityActivity.this);
    }

    private void defaultSetting() {
        // The saved question is restored by its index into KEYS.SECURITY_QUESTIONS, so it selects
        // the same question only while that list keeps its order.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, KEYS.SECURITY_QUESTIONS);
        adapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        spSecurityQuestion.setAdapter(adapter);
        try {
            if (lockObject != null) {
                try {
                    // Both password fields get the stored password, so saving without edits passes
                    // the mismatch check.
                    etPassword.setText(lockObject.getPassword());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    etConfirmPassword.setText(lockObject.getPassword());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    etAnswer.setText(lockObject.getAnswer());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    spSecurityQuestion.setSelection(lockObject.getQuestionPosition());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // With no stored lock there is nothing to edit, so the screen closes.
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSave_:
                if (isEveryThingOk()) {
                    try {
                        // A new object replaces the stored one. It keeps both the question text
                        // and its position, and the position reselects the spinner the next time
                        // this screen opens.
                        AppLockObject lockObject = new AppLockObject();
                        lockObject.setPassword(etPassword.getText().toString());
                        lockObject.setQuestion(spSecurityQuestion.getSelectedItem().toString());
                        lockObject.setQuestionPosition(spSecurityQuestion.getSelectedItemPosition());
                        lockObject.setAnswer(etAnswer.getText().toString());
                        PrefUtils.saveAppLock(this, lockObject);

                        Toast.makeText(EditSecurityActivity.this, "Successfully change the security of your app.", Toast.LENGTH_SHORT).show();
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    private boolean isEveryThingOk() {
        errorArrayList.clear();

        // An empty password adds both this message and the length message below; this one is shown
        // because it is added first. A trimmed length of 2, such as "12", adds only "Password must
        // be 4 digit."
        if (etPassword.getText().toString().trim().length() == 0) {
            errorArrayList.add("Please enter a 4 digit password.");
        }
        if (etPassword.getText().toString().trim().length() < 4) {
            errorArrayList.add("Password must be 4 digit.");
        }
        if (etConfirmPassword.getText().toString().trim().length() == 0) {
            errorArrayList.add("Please enter confirm password.");
        }
        // Both sides are trimmed and compared ignoring case, so "abcd" and " ABCD" count as equal.
        if (!etConfirmPassword.getText().toString().trim().equalsIgnoreCase(etPassword.getText().toString().trim())) {
            errorArrayList.add("Password and confirm password mismatch.");
        }

        // An answer is needed only when the selected question is past position 0. The answer is
        // not trimmed, so a few spaces count as an answer.
        if (spSecurityQuestion.getSelectedItemPosition() > 0 && etAnswer.getText().toString().length() == 0) {
            errorArrayList.add("Please enter the answer of the security question.");
        }
        boolean isOk = false;
        if (errorArrayList.size() == 0) {
            isOk = true;
        } else {
            Toast.makeText(EditSecurityActivity.this, errorArrayList.get(0), Toast.LENGTH_SHORT).show();
        }
        return isOk;
    }
}
