/*
 * Robolectric tests for the back-up screen, run against a Drive app folder that is read back as
 * the "drive_appfolder" directory under the app's files dir. Most tests register a Google-type
 * account, store one entry with Steps, open DriveBackUpActivity from the home screen and drive it
 * through backUp. backUp presses a button and answers the sign-in activity started for result. The
 * home activity is kept in a static field, so that homeTitle and homeItems can read it after a
 * restore.
 */
package com.telteza.simplepasswordmanager.Activity;

import static com.telteza.simplepasswordmanager.Activity.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.telteza.simplepasswordmanager.R;
import com.telteza.simplepasswordmanager.Utils.PrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;

/**
 * Back-up to the Drive app folder and restore from it.
 */
@RunWith(RobolectricTestRunner.class)
public class BackUpTest {

    @Test
    public void backUpStoresTheEntriesAndShowsAccountAndDate() throws Exception {
        DriveBackUpActivity backUp = backUpScreenWithAnAccount();
        // The account view stays hidden until a back-up has gone through.
        assertEquals(View.GONE, backUp.viewAccount.getVisibility());
        // Answering sign-in with RESULT_OK lets the upload run; the assertions below check what it
        // left behind.
        backUp(backUp, Activity.RESULT_OK);

        assertEquals("bob@example.com", backUp.tvEmailId.getText().toString());
        assertEquals(View.VISIBLE, backUp.viewBackUpDate.getVisibility());
        assertEquals("Successfully Uploaded On your Drive.", dialogMessage());
        // "secret-1" is the password storePassword derives from id "1", so finding it shows the
        // stored entry reached the folder.
        assertTrue(driveText().contains("secret-1"));
    }

    @Test
    public void aSecondBackUpReplacesTheFirst() throws Exception {
        DriveBackUpActivity backUp = backUpScreenWithAnAccount();
        backUp(backUp, Activity.RESULT_OK);
        storePassword("2", "Bank", "bob", "7");
        backUp(backUp, Activity.RESULT_OK);

        // After two back-ups the folder is expected to hold two files, and its text must include
        // the entry added between them.
        assertEquals(2, new File(app().getFilesDir(), "drive_appfolder").list().length);
        assertTrue(driveText().contains("secret-2"));
    }

    @Test
    public void restoreBringsBackTheBackedUpEntries() throws Exception {
        DriveBackUpActivity backUp = backUpScreenWithAnAccount();
        backUp(backUp, Activity.RESULT_OK);
        // Both stored lists are emptied, so after the restore any entry present can only have come
        // from the folder.
        PrefUtils.savePasswordList(backUp, "[]");
        PrefUtils.saveGroupList(backUp, "[]");

        click(backUp, R.id.btnRestore);
        assertEquals("content loaded", toast());
        assertEquals("Gmail", PrefUtils.getPasswordArray(app()).getJSONObject(0).getString("name"));
        // Pausing and resuming the home screen makes it read the restored lists again.
        backToHome();
        assertEquals("All Groups", homeTitle());
        assertEquals(1, homeItems());
    }

    @Test
    public void cancelledSignInChangesNothing() throws Exception {
        storePassword("1", "Gmail", "bob", "7");
        // Opened directly, with no account registered, so the sign-in can be answered with a
        // cancel.
        DriveBackUpActivity backUp = start(DriveBackUpActivity.class, new Intent(app(), DriveBackUpActivity.class));
        backUp(backUp, Activity.RESULT_CANCELED);
        // An empty mail id and empty folder text show that the cancelled sign-in neither recorded
        // an account nor uploaded anything.
        assertEquals("", PrefUtils.getBackUpMailId(app()));
        assertEquals("", driveText());

        PrefUtils.savePasswordList(app(), "[]");
        click(backUp, R.id.btnRestore);
        // Restore also starts a sign-in for result. Cancelling it must leave the emptied list
        // empty and start no further activity.
        ShadowActivity.IntentForResult signIn = shadowOf(backUp).getNextStartedActivityForResult();
        shadowOf(backUp).receiveResult(signIn.intent, Activity.RESULT_CANCELED, null);
        idle();
        assertEquals(0, PrefUtils.getPasswordArray(app()).length());
        assertNull(shadowOf(backUp).getNextStartedActivityForResult());
    }

    /**
     * Set only by backUpScreenWithAnAccount, so homeTitle and homeItems are valid only in tests
     * that called it.
     */
    private static HomeActivity home;

    private static DriveBackUpActivity backUpScreenWithAnAccount() throws Exception {
        // The shadow AccountManager gets a "com.google" account whose name the screen shows after
        // a back-up.
        shadowOf(AccountManager.get(app())).addAccount(new Account("bob@example.com", "com.google"));
        storePassword("1", "Gmail", "bob", "7");
        home = home();
        click(home, R.id.btnBackUp);
        return next(home, DriveBackUpActivity.class);
    }

    /** Presses Back Up and answers the sign-in screen with the given result. */
    private static void backUp(DriveBackUpActivity backUp, int result) {
        click(backUp, R.id.btnBackUp);
        ShadowActivity.IntentForResult signIn = shadowOf(backUp).getNextStartedActivityForResult();
        // receiveResult delivers the answer as the result of the sign-in request. idle then runs
        // the work the screen posts in response.
        shadowOf(backUp).receiveResult(signIn.intent, result, null);
        idle();
    }

    /** All the text the Drive app folder holds. */
    private static String driveText() throws Exception {
        StringBuilder text = new StringBuilder();
        File[] files = new File(app().getFilesDir(), "drive_appfolder").listFiles();
        // listFiles gives null when the folder was never made. The loop then adds nothing, and the
        // empty string is what cancelledSignInChangesNothing expects.
        for (int i = 0; files != null && i < files.length; i++) {
            // Files are joined in listFiles order, which is not sorted, so callers only test with
            // contains.
            text.append(new String(Files.readAllBytes(files[i].toPath()), "UTF-8"));
        }
        return text.toString();
    }

    private static String homeTitle() {
        return home.getSupportActionBar().getTitle().toString();
    }

    private static int homeItems() {
        return home.homeAdapter.getItemCount();
    }
}
