/*
 * Presenter that starts a Reprint fingerprint read and maps each success and failure event to an
 * AuthenticationResult status for the caller's callback.
 */
package de.galtarel.saniq.ui.security.presenter;

import com.github.ajalt.reprint.core.AuthenticationFailureReason;
import com.github.ajalt.reprint.core.AuthenticationListener;
import com.github.ajalt.reprint.core.AuthenticationResult;
import com.github.ajalt.reprint.core.Reprint;

import de.galtarel.saniq.ui.security.contract.SecurityBottomSheetContract;

/**
 * Reads a fingerprint through Reprint for the unlock sheet.
 */
public class SecurityBottomSheetPresenter implements SecurityBottomSheetContract.Presenter {

    private final SecurityBottomSheetContract.View view;

    public SecurityBottomSheetPresenter(SecurityBottomSheetContract.View view) {
        this.view = view;
    }

    @Override
    public void authenticateFingerprint(SecurityBottomSheetContract.OnAuthenticateFingerprintCallback callback) {
        // Returns at once; results arrive later through this anonymous listener.
        Reprint.authenticate(new AuthenticationListener() {
            @Override
            public void onSuccess(int moduleTag) {
                callback.onAuthenticateFingerprint(AuthenticationResult.Status.SUCCESS);
            }

            @Override
            public void onFailure(AuthenticationFailureReason failureReason, boolean fatal, CharSequence errorMessage, int moduleTag, int errorCode) {
                // Only the fatal flag decides the status; the reason, message and codes are
                // dropped, so two different fatal reasons reach the callback alike.
                callback.onAuthenticateFingerprint(fatal ? AuthenticationResult.Status.FATAL_FAILURE : AuthenticationResult.Status.NONFATAL_FAILURE);
            }
        });
    }

    /**
     * Nothing to prepare; reading starts only in authenticateFingerprint.
     */
    @Override
    public void start() {
    }
}
