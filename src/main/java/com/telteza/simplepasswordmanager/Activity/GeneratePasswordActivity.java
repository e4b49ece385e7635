/*
 * Builds a random password from the chosen character types and a length picked on a seek bar. The
 * preset buttons only move the seek bar. The generate button reads the seek bar position as a
 * length from 4 to 12, divides that length among the checked types and passes the counts to
 * PasswordBuilder, whose result is shown in tvGeneratedPassword. getCharTypeCount and generatePass
 * must check the same four boxes, because the countdown that finds the last type depends on that
 * count.
 */
package com.telteza.simplepasswordmanager.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import com.telteza.simplepasswordmanager.R;
import com.telteza.simplepasswordmanager.Utils.PasswordBuilder;

public class GeneratePasswordActivity extends AppCompatActivity implements View.OnClickListener {
    //ui
    SeekBar sbCharLength;
    Button btn4, btn6, btn8, btn10, btn12, btnGeneratePass;
    CheckBox cbNumeric, cbUpperCase, cbLowerCase, cbSpecialChar;
    TextView tvGeneratedPassword;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_generate);

        initUi();
    }

    private void initUi() {
        sbCharLength = findViewById(R.id.sbCharLength);
        btn4 = findViewById(R.id.btn4);
        btn4.setOnClickListener(this);
        btn6 = findViewById(R.id.btn6);
        btn6.setOnClickListener(this);
        btn8 = findViewById(R.id.btn8);
        btn8.setOnClickListener(this);
        btn10 = findViewById(R.id.btn10);
        btn10.setOnClickListener(this);
        btn12 = findViewById(R.id.btn12);
        btn12.setOnClickListener(this);
        btnGeneratePass = findViewById(R.id.btnGeneratePass);
        cbNumeric = findViewById(R.id.cbNumeric);
        cbUpperCase = findViewById(R.id.cbUpperCase);
        cbLowerCase = findViewById(R.id.cbLowerCase);
        cbSpecialChar = findViewById(R.id.cbSpecialChar);
        tvGeneratedPassword = findViewById(R.id.tvGeneratedPassword);

        btnGeneratePass.setOnClickListener(this);
    }

    /**
     * Each checked type gets perChar characters, the last checked one (in the order lowercase,
     * uppercase, specials, digits) gets lastChar. The password shows in tvGeneratedPassword.
     */
    private void generatePass(int perChar, int lastChar) {
        PasswordBuilder passwordBuilder = new PasswordBuilder();
        // typesLeft counts down once for each checked type, and the type that brings it to zero
        // gets lastChar. With lowercase and digits checked, lowercase gets perChar (2 to 1) and
        // digits gets lastChar (1 to 0).
        int typesLeft = getCharTypeCount();
        if (cbLowerCase.isChecked()) passwordBuilder.lowercase(--typesLeft == 0 ? lastChar : perChar);
        if (cbUpperCase.isChecked()) passwordBuilder.uppercase(--typesLeft == 0 ? lastChar : perChar);
        if (cbSpecialChar.isChecked()) passwordBuilder.specials(--typesLeft == 0 ? lastChar : perChar);
        if (cbNumeric.isChecked()) passwordBuilder.digits(--typesLeft == 0 ? lastChar : perChar);
        passwordBuilder.shuffle();
        tvGeneratedPassword.setText(passwordBuilder.build());
    }

    private int getCharTypeCount() {
        int total = 0;
        if (cbNumeric.isChecked()) {
            total++;
        }
        if (cbUpperCase.isChecked()) {
            total++;
        }
        if (cbLowerCase.isChecked()) {
            total++;
        }
        if (cbSpecialChar.isChecked()) {
            total++;
        }

        return total;
    }

    // maps the seek bar positions to password lengths
    private int getCharLength() {
        // Each position from a button's progress up to the next button's maps to its length.
        int total = 0;
        // Later checks overwrite earlier ones, so the highest threshold reached wins: progress 60
        // passes 0, 25 and 50 and gives 8, while progress 24 gives 4.
        if (sbCharLength.getProgress() >= 0) {
            total = 4;
        }
        if (sbCharLength.getProgress() >= 25) {
            total = 6;
        }
        if (sbCharLength.getProgress() >= 50) {
            total = 8;
        }
        if (sbCharLength.getProgress() >= 75) {
            total = 10;
        }
        if (sbCharLength.getProgress() >= 100) {
            total = 12;
        }

        return total;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn4:
                // These positions match the thresholds in getCharLength, so btn4 yields 4, btn6
                // yields 6, and so on up to btn12 yielding 12.
                sbCharLength.setProgress(0);
                break;
            case R.id.btn6:
                sbCharLength.setProgress(25);
                break;
            case R.id.btn8:
                sbCharLength.setProgress(50);
                break;
            case R.id.btn10:
                sbCharLength.setProgress(75);
                break;
            case R.id.btn12:
                sbCharLength.setProgress(100);
                break;
            case R.id.btnGeneratePass:
                int charLength = getCharLength();
                int charTypeCount = getCharTypeCount();
                // With no type checked, nothing is generated and the password already shown stays.
                if (charTypeCount == 0) {
                    break;
                }

                // split the length across the selected character types
                int perBreakUp = charLength / charTypeCount;
                // For length 10 and three types, perBreakUp is 3 and the remainder is 1, so the
                // types get 3, 3 and 4, which totals 10. Length 4 with three types gives 1, 1 and
                // 2.
                int remainTotalDivision = charLength % charTypeCount;
                if (remainTotalDivision == 0) {
                    generatePass(perBreakUp, perBreakUp);
                } else {
                    // With a remainder, the last checked type gets it on top of perBreakUp.
                    generatePass(perBreakUp, perBreakUp + remainTotalDivision);
                }
                break;
        }
    }
}
