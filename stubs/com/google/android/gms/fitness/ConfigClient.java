// Stand-in for com.google.android.gms.fitness.ConfigClient (Google Fit, not served): disabling Fit revokes the
// app's access to the account (GoogleSignIn's stand-in then has nobody signed in).
package com.google.android.gms.fitness;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;

public class ConfigClient {
    private final Context context;
    private final GoogleSignInAccount account;

    ConfigClient(Context context, GoogleSignInAccount account) {
        this.context = context;
        this.account = account;
    }

    public Task<Void> disableFit() {
        if (account == null) {
            return Task.forException(new IllegalStateException("4: SIGN_IN_REQUIRED"));
        }
        GoogleSignIn.revokeAccess(context);
        return Task.forResult(null);
    }
}
