// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignIn (Google Play services). This host has no Play
// services sign-in screen; the device holds one Google account. A permission request signs that account in to the
// app (if none is) and grants what is asked, as when the user picks the account and allows the access; the result
// comes back to the asking fragment on the main thread. The app's sign-in is kept in its own preferences.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import java.util.HashSet;
import java.util.Set;

public final class GoogleSignIn {
    /** The one Google account on this device. */
    static final String DEVICE_ACCOUNT = "user@example.com";

    private static final String ACCOUNT = "account";
    private static final String SCOPES = "scopes";

    private GoogleSignIn() {
    }

    private static SharedPreferences signIn(Context context) {
        return context.getSharedPreferences("google_sign_in", Context.MODE_PRIVATE);
    }

    @Nullable
    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        SharedPreferences signIn = signIn(context);
        String email = signIn.getString(ACCOUNT, null);
        return email == null ? null : new GoogleSignInAccount(email, signIn.getStringSet(SCOPES, new HashSet<>()));
    }

    public static boolean hasPermissions(@Nullable GoogleSignInAccount account, GoogleSignInOptionsExtension... extensions) {
        if (account == null) {
            return false;
        }
        for (GoogleSignInOptionsExtension extension : extensions) {
            if (!account.getGrantedScopes().containsAll(extension.getImpliedScopes())) {
                return false;
            }
        }
        return true;
    }

    public static void requestPermissions(Fragment fragment, int requestCode, @Nullable GoogleSignInAccount account,
                                          GoogleSignInOptionsExtension... extensions) {
        Set<String> scopes = new HashSet<>(account != null ? account.getGrantedScopes() : new HashSet<>());
        for (GoogleSignInOptionsExtension extension : extensions) {
            scopes.addAll(extension.getImpliedScopes());
        }
        signIn(fragment.getContext()).edit()
                .putString(ACCOUNT, account != null ? account.getEmail() : DEVICE_ACCOUNT)
                .putStringSet(SCOPES, scopes)
                .commit();
        new Handler(Looper.getMainLooper()).post(() -> fragment.onActivityResult(requestCode, Activity.RESULT_OK, null));
    }

    /** The stand-in's own: the app's access is revoked (Fit's ConfigClient.disableFit), which signs it out. */
    public static void revokeAccess(Context context) {
        signIn(context).edit().clear().commit();
    }
}
