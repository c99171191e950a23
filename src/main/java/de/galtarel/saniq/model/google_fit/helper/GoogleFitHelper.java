/*
 * Keeps the app's own "Google Fit connected" flag in the default shared preferences and wraps the
 * sign-in calls that grant or revoke Google Fit access. The context always comes from the
 * ContextHelper singleton, and the permission set comes from FitManager, so both stay consistent
 * with what the sync jobs read.
 */
package de.galtarel.saniq.model.google_fit.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.FitnessOptions;

import de.galtarel.saniq.helper.ContextHelper;
import de.galtarel.saniq.model.google_fit.FitManager;

public class GoogleFitHelper {
    public static final int GOOGLE_FIT_PERMISSIONS_REQUEST_CODE = 1337;

    private static final String GOOGLE_FIT_STATUS = "GOOGLE_FIT_STATUS";

    @NonNull
    private Context getContext() {
        return ContextHelper.getInstance().getContext();
    }

    @NonNull
    private FitnessOptions getFitnessOptions() {
        return new FitManager().getFitnessOptions();
    }

    public void disconnect() {
        // Disabling Fit for the last signed-in account runs asynchronously. The flag below is
        // cleared at once, without waiting for that call to finish.
        Fitness.getConfigClient(getContext(), GoogleSignIn.getLastSignedInAccount(getContext()))
                .disableFit();
        setConnected(false);
    }

    public boolean isConnected() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        // The flag is stored as 1 or 0. A missing entry reads as 0, so the helper reports
        // disconnected until setConnected(true) has run.
        return prefs.getInt(GOOGLE_FIT_STATUS, 0) == 1;
    }

    public void requestPermissions(Fragment fragment) {
        // The outcome is delivered to the fragment's onActivityResult under
        // GOOGLE_FIT_PERMISSIONS_REQUEST_CODE.
        GoogleSignIn.requestPermissions(
                fragment,
                GOOGLE_FIT_PERMISSIONS_REQUEST_CODE,
                GoogleSignIn.getLastSignedInAccount(getContext()),
                getFitnessOptions());
    }

    public void setConnected(boolean isConnected) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        prefs.edit().putInt(GOOGLE_FIT_STATUS, isConnected ? 1 : 0).apply();
    }
}
