package com.telteza.simplepasswordmanager.Activity;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.drive.Drive;
import com.google.android.gms.drive.DriveResourceClient;

/**
 * Signs in to Google with the Drive app-folder scope and builds the Drive client; subclasses
 * start their Drive work in onDriveClientReady.
 */
public abstract class BaseDemoActivity extends AppCompatActivity {

    /**
     * Request code for the Google sign in intent; DriveBackUpActivity uses the same one.
     */
    private static final int REQUEST_CODE_SIGN_IN = 0;

    private DriveResourceClient mDriveResourceClient;

    /**
     * Uses the signed-in account when there is one, else starts the sign-in screen.
     */
    protected void signIn() {
        GoogleSignInAccount signInAccount = GoogleSignIn.getLastSignedInAccount(this);
        if (signInAccount != null) {
            initializeDriveClient(signInAccount);
        } else {
            GoogleSignInOptions signInOptions =
                    new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                            .requestScopes(Drive.SCOPE_APPFOLDER)
                            .build();
            startActivityForResult(GoogleSignIn.getClient(this, signInOptions).getSignInIntent(), REQUEST_CODE_SIGN_IN);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SIGN_IN && resultCode == RESULT_OK) {
            initializeDriveClient(GoogleSignIn.getLastSignedInAccount(this));
        }
    }

    private void initializeDriveClient(GoogleSignInAccount signInAccount) {
        mDriveResourceClient = Drive.getDriveResourceClient(getApplicationContext(), signInAccount);
        onDriveClientReady();
    }

    protected abstract void onDriveClientReady();

    protected DriveResourceClient getDriveResourceClient() {
        return mDriveResourceClient;
    }

    protected void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }
}
