// Stand-in for the Google Sign-In class GoogleSignInAccount: a device account, named by its
// account name.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;

public class GoogleSignInAccount {

    private final Account account;

    GoogleSignInAccount(Account account) {
        this.account = account;
    }

    public String getDisplayName() {
        return account.name;
    }
}
