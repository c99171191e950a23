// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignIn (Google Play services). This host has no Google
// account and no Play services sign-in screen: nobody is signed in, and a permission request comes back cancelled
// to the asking fragment, as when the user closes the account chooser.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

public final class GoogleSignIn {
    private GoogleSignIn() {
    }

    @Nullable
    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return null;
    }

    public static void requestPermissions(Fragment fragment, int requestCode, @Nullable GoogleSignInAccount account,
                                          GoogleSignInOptionsExtension... extensions) {
        new Handler(Looper.getMainLooper()).post(() -> fragment.onActivityResult(requestCode, Activity.RESULT_CANCELED, null));
    }
}
