// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInAccount (Google Play services): a Google account
// signed in to the app, with the scopes the user granted it.
package com.google.android.gms.auth.api.signin;

import java.util.Collections;
import java.util.Set;

public class GoogleSignInAccount {
    private final String email;
    private final Set<String> grantedScopes;

    GoogleSignInAccount(String email, Set<String> grantedScopes) {
        this.email = email;
        this.grantedScopes = Collections.unmodifiableSet(grantedScopes);
    }

    public String getEmail() {
        return email;
    }

    Set<String> getGrantedScopes() {
        return grantedScopes;
    }
}
