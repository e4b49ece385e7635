/*
 * Robolectric tests for the password generator screen. Each helper call presses a length button,
 * sets the four character-type boxes, presses generate and reads the text shown. The assertions
 * check the length and, with regular expressions, which character classes appear.
 */
package com.telteza.simplepasswordmanager.Activity;

import static com.telteza.simplepasswordmanager.Activity.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.telteza.simplepasswordmanager.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The generator: a password of the chosen length from the checked character types only.
 */
@RunWith(RobolectricTestRunner.class)
public class GeneratePasswordTest {

    @Test
    public void theDrawerOpensItAndItShowsThePassword() {
        HomeActivity home = home();
        click(home, R.id.btnGeneratePassword);
        GeneratePasswordActivity generate = next(home, GeneratePasswordActivity.class);

        // btn6 picks length 6. With all four types checked, each of lower, upper, digit and other
        // characters must appear at least once.
        String password = generate(generate, R.id.btn6, true, true, true, true);
        assertEquals(6, password.length());
        assertTrue(password.matches(".*[a-z].*") && password.matches(".*[A-Z].*"));
        assertTrue(password.matches(".*[0-9].*") && password.matches(".*[^a-zA-Z0-9].*"));
    }

    @Test
    public void theLengthIsSplitOverTheCheckedTypesOnly() {
        GeneratePasswordActivity generate = start(GeneratePasswordActivity.class,
                new Intent(app(), GeneratePasswordActivity.class));

        // Only the numeric box is checked, so all 8 characters must be digits.
        assertTrue(generate(generate, R.id.btn8, true, false, false, false).matches("[0-9]{8}"));
        String letters = generate(generate, R.id.btn12, false, true, true, false);
        assertTrue(letters.matches("[a-zA-Z]{12}"));
        assertTrue(letters.matches(".*[a-z].*") && letters.matches(".*[A-Z].*"));
        // Digits are unchecked here, so none of the 10 characters may be a digit.
        String noDigits = generate(generate, R.id.btn10, false, true, true, true);
        assertEquals(10, noDigits.length());
        assertTrue(noDigits.matches("[^0-9]*"));

        // With no type checked, the text shown stays the previous password: the 10-character one,
        // not a new 4-character one.
        assertEquals(noDigits, generate(generate, R.id.btn4, false, false, false, false));
    }

    @Test
    public void aDraggedSeekBarTakesTheLengthOfTheButtonBelowIt() {
        GeneratePasswordActivity generate = start(GeneratePasswordActivity.class,
                new Intent(app(), GeneratePasswordActivity.class));
        // Progress 60 is set directly, with no length button pressed; the test expects this to
        // yield 8 characters.
        generate.sbCharLength.setProgress(60);
        generate.cbNumeric.setChecked(true);
        click(generate, R.id.btnGeneratePass);
        assertTrue(generate.tvGeneratedPassword.getText().toString().matches("[0-9]{8}"));
    }

    private static String generate(GeneratePasswordActivity generate, int lengthButton,
                                   boolean numeric, boolean upper, boolean lower, boolean special) {
        // The length button is clicked before the boxes are set, and the boxes change through
        // setChecked rather than clicks.
        click(generate, lengthButton);
        generate.cbNumeric.setChecked(numeric);
        generate.cbUpperCase.setChecked(upper);
        generate.cbLowerCase.setChecked(lower);
        generate.cbSpecialChar.setChecked(special);
        click(generate, R.id.btnGeneratePass);
        return generate.tvGeneratedPassword.getText().toString();
    }
}
