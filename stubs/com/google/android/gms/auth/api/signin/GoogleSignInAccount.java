// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInAccount (Google Play services): a signed-in Google
// account. This host has no Google account, so none is ever handed out.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
    private final String email;

    GoogleSignInAccount(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }
}
