/*
 * Robolectric tests for the app lock: set-up on a fresh install, unlocking, changing the PIN and
 * logging out. A lock is either stored directly with lockWith or made through the set-up screen.
 * Screen changes are followed with next, which checks the class of the started activity.
 * LogInActivity passes straight on when no lock is stored and stays open once one exists, and the
 * tests rely on both.
 */
package com.telteza.simplepasswordmanager.Activity;

import static com.telteza.simplepasswordmanager.Activity.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.AlertDialog;

import com.telteza.simplepasswordmanager.R;
import com.telteza.simplepasswordmanager.Utils.PrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start, the lock set-up, unlock, change of the lock, log out.
 */
@RunWith(RobolectricTestRunner.class)
public class LockTest {

    @Test
    public void freshInstallSetsTheLockThenAsksForIt() {
        // With no lock stored, the login screen finishes at once and hands on to the set-up
        // screen.
        LogInActivity start = start(LogInActivity.class, new Intent(app(), LogInActivity.class));
        assertTrue(start.isFinishing());
        CreateSecurityActivity setUp = next(start, CreateSecurityActivity.class);

        type(setUp, R.id.etPassword, "1234");
        type(setUp, R.id.etConfirmPassword, "1243");
        click(setUp, R.id.btnSave_);
        // Mismatched PINs are refused, and nothing is saved.
        assertEquals("Password and confirm password mismatch.", toast());
        assertEquals(null, PrefUtils.getAppLockObject(app()));

        type(setUp, R.id.etConfirmPassword, "1234");
        click(setUp, R.id.btnSave_);
        // The matching PIN is stored as typed, and the set-up screen opens the login screen.
        assertEquals("1234", PrefUtils.getAppLockObject(app()).getPassword());
        LogInActivity logIn = next(setUp, LogInActivity.class);
        // Now that a lock exists, the login screen stays open.
        assertTrue(!logIn.isFinishing());
    }

    @Test
    public void onlyTheStoredPinUnlocks() {
        lockWith("1234");
        LogInActivity logIn = start(LogInActivity.class, new Intent(app(), LogInActivity.class));

        // An empty field is checked before the PIN is compared.
        click(logIn, R.id.btnLogin);
        assertEquals("Please enter password", toast());
        type(logIn, R.id.etPassword, "4321");
        click(logIn, R.id.btnLogin);
        assertEquals("Wrong password", toast());
        // A wrong PIN starts no activity.
        assertEquals(null, shadowOf(logIn).getNextStartedActivity());

        type(logIn, R.id.etPassword, "1234");
        click(logIn, R.id.btnLogin);
        next(logIn, HomeActivity.class);
        // The right PIN opens home and closes the login screen.
        assertTrue(logIn.isFinishing());
    }

    @Test
    public void securityChangesThePin() {
        lockWith("1234");
        HomeActivity home = home();
        click(home, R.id.btnSecurity);
        EditSecurityActivity edit = next(home, EditSecurityActivity.class);
        type(edit, R.id.etPassword, "9876");
        type(edit, R.id.etConfirmPassword, "9876");
        click(edit, R.id.btnSave_);
        assertTrue(edit.isFinishing());

        LogInActivity logIn = start(LogInActivity.class, new Intent(app(), LogInActivity.class));
        // After the change, the old PIN is refused and the new one unlocks.
        type(logIn, R.id.etPassword, "1234");
        click(logIn, R.id.btnLogin);
        assertEquals("Wrong password", toast());
        type(logIn, R.id.etPassword, "9876");
        click(logIn, R.id.btnLogin);
        next(logIn, HomeActivity.class);
    }

    @Test
    public void logOutLocksTheApp() {
        lockWith("1234");
        HomeActivity home = home();
        click(home, R.id.btnLogOut);
        // Log out asks for confirmation; only the positive button goes on.
        press(AlertDialog.BUTTON_POSITIVE);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(LogInActivity.class.getName(), intent.getComponent().getClassName());
        // The login intent carries FLAG_ACTIVITY_CLEAR_TASK, so the screens behind it are dropped.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        LogInActivity logIn = start(LogInActivity.class, intent);
        assertTrue(!logIn.isFinishing());
    }
}
