/*
 * Shows the PIN screen, or sends the user to lock set-up when no lock is saved. onCreate reads the
 * lock once, and onClick checks the typed text against that lock's password. A match opens
 * HomeActivity and closes this screen.
 */
package com.telteza.simplepasswordmanager.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.telteza.simplepasswordmanager.Object.AppLockObject;
import com.telteza.simplepasswordmanager.R;
import com.telteza.simplepasswordmanager.Utils.PrefUtils;

/**
 * The app's start. With no lock stored it opens the lock set-up; else the stored PIN opens home.
 */
public class LogInActivity extends AppCompatActivity implements View.OnClickListener {

    EditText etPassword;
    Button btnLogin;
    /**
     * Read once in onCreate, so a lock saved while this screen is open is not seen until the
     * screen is created again.
     */
    AppLockObject appLockObject;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appLockObject = PrefUtils.getAppLockObject(this);
        if (appLockObject == null) {
            startActivity(new Intent(this, CreateSecurityActivity.class));
            // finish() and return keep the rest of onCreate from running, so no layout is set and
            // no views are looked up on a screen that is closing.
            finish();
            return;
        }
        setContentView(R.layout.activity_login);

        etPassword = findViewById(R.id.etPassword);
        btnLogin = findViewById(R.id.btnLogin);
        btnLogin.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnLogin:
                // Trimming makes a spaces-only entry count as empty, and " 1234 " matches a stored
                // "1234".
                String password = etPassword.getText().toString().trim();
                if (password.length() == 0) {
                    Toast.makeText(this, "Please enter password", Toast.LENGTH_SHORT).show();
                } else if (password.equals(appLockObject.getPassword())) {
                    startActivity(new Intent(this, HomeActivity.class));
                    // Finishing here means Back from home does not return to the PIN screen.
                    finish();
                } else {
                    Toast.makeText(this, "Wrong password", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
