// Stand-in for com.github.ajalt.reprint (Reprint fingerprint library, not served): the result callback.
package com.github.ajalt.reprint.core;

public interface AuthenticationListener {
    void onSuccess(int moduleTag);

    void onFailure(AuthenticationFailureReason failureReason, boolean fatal, CharSequence errorMessage, int moduleTag, int errorCode);
}
