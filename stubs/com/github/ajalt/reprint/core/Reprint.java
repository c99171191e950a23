// Stand-in for com.github.ajalt.reprint (Reprint fingerprint library, not served): this host has no
// fingerprint reader, so no hardware is present, no finger is enrolled and every authentication
// ends at once with a fatal NO_HARDWARE failure, as Reprint answers on such a phone.
package com.github.ajalt.reprint.core;

import android.content.Context;

public final class Reprint {
    private Reprint() {
    }

    public static void initialize(Context context) {
    }

    public static boolean isHardwarePresent() {
        return false;
    }

    public static boolean hasFingerprintRegistered() {
        return false;
    }

    public static void authenticate(AuthenticationListener listener) {
        listener.onFailure(AuthenticationFailureReason.NO_HARDWARE, true, "No fingerprint hardware", 0, 0);
    }

    public static void cancelAuthentication() {
    }
}
