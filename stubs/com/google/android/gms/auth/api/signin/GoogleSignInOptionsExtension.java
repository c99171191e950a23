// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInOptionsExtension (Google Play services): extra
// scopes asked for at sign-in, e.g. FitnessOptions.
package com.google.android.gms.auth.api.signin;

import java.util.Set;

public interface GoogleSignInOptionsExtension {
    Set<String> getImpliedScopes();
}
