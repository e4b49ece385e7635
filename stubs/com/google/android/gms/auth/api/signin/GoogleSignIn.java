// Stand-in for the Google Sign-In class GoogleSignIn: the signed-in account is the device's first
// Google account.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;

public class GoogleSignIn {

    private GoogleSignIn() {
    }

    // Gives the device's first account of type "com.google", or null when there is none or the
    // accounts may not be read.
    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        Account[] accounts;
        try {
            accounts = AccountManager.get(context).getAccountsByType("com.google");
        } catch (SecurityException e) {
            return null;
        }
        if (accounts == null || accounts.length == 0) {
            return null;
        }
        return new GoogleSignInAccount(accounts[0]);
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(options);
    }
}
