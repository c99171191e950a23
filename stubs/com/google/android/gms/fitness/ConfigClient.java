// Stand-in for com.google.android.gms.fitness.ConfigClient (Google Fit, not served): disabling Fit revokes nothing
// here, since no account was ever granted access.
package com.google.android.gms.fitness;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;

public class ConfigClient {
    private final GoogleSignInAccount account;

    ConfigClient(GoogleSignInAccount account) {
        this.account = account;
    }

    public Task<Void> disableFit() {
        return Task.forResult(null);
    }
}
