/*
 * Stores an app-lock PIN in SharedPreferences and shows a SecurityBottomSheet while one is stored.
 * The lock counts as enabled exactly when the PIN key holds a non-null string. setPin turns it on
 * and disableSecurity turns it off. Callers pass the preferences into every call, and the class
 * holds no state besides its single instance.
 */
package de.galtarel.saniq.helper;

import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import de.galtarel.saniq.ui.security.components.SecurityBottomSheet;

import javax.annotation.Nullable;

/**
 * Helper class to validate an App Lock pin, in case, one has been set by the user.
 */
public final class AccessSecurityHelper {

    /**
     * Preference keys. This class only clears the timestamp key; nothing here writes it.
     */
    private final static String SANIQ_SECURITY_CODE = "SANIQ_SECURITY_CODE";
    private final static String SANIQ_SECURITY_TIMESTAMP = "SANIQ_SECURITY_TIMESTAMP";

    private static AccessSecurityHelper instance;

    private AccessSecurityHelper() {
        // No-op
    }

    /**
     * Creates the single instance lazily on the first call.
     */
    public static AccessSecurityHelper getInstance() {
        if (instance == null) {
            instance = new AccessSecurityHelper();
        }
        return instance;
    }

    private boolean isShowing(SecurityBottomSheet securityBottomSheet) {
        return securityBottomSheet != null && securityBottomSheet.isShowing();
    }

    public void disableSecurity(SharedPreferences sharedPreferences) {
        sharedPreferences.edit().remove(SANIQ_SECURITY_CODE).apply();
        // apply() writes to disk later, but the in-memory preferences change at once, so an
        // isEnabled call right after already returns false.
        sharedPreferences.edit().remove(SANIQ_SECURITY_TIMESTAMP).apply();
    }

    @Nullable
    public String getPin(SharedPreferences sharedPreferences) {
        return sharedPreferences.getString(SANIQ_SECURITY_CODE, null);
    }

    public boolean isEnabled(SharedPreferences sharedPreferences) {
        return getPin(sharedPreferences) != null;
    }

    /**
     * Any non-null value enables the lock; a null value removes the key, as putString treats null
     * like remove.
     */
    public void setPin(SharedPreferences sharedPreferences, String value) {
        sharedPreferences.edit().putString(SANIQ_SECURITY_CODE, value).apply();
    }

    /**
     * Resets and shows the sheet only if a PIN is stored and the sheet is not already visible.
     * Repeated calls therefore do not reset a sheet that is still open.
     */
    public void validate(@NonNull SecurityBottomSheet securityBottomSheet, @NonNull SharedPreferences sharedPreferences) {
        if (isEnabled(sharedPreferences) && !isShowing(securityBottomSheet)) {
            securityBottomSheet.resetState();
            securityBottomSheet.show();
        }
    }
}
