package de.galtarel.saniq.ui.security.contract;

import com.github.ajalt.reprint.core.AuthenticationResult;

import de.galtarel.saniq.ui.BasePresenter;
import de.galtarel.saniq.ui.BaseView;

/**
 * This specifies the contract between the unlock sheet and its presenter.
 */
public interface SecurityBottomSheetContract {

    interface View extends BaseView<Presenter> {

        void setOnAuthenticationCallback(OnAuthenticationCallback authenticationCallback);
    }

    interface Presenter extends BasePresenter {

        void authenticateFingerprint(OnAuthenticateFingerprintCallback callback);
    }

    /**
     * Told whether the user was let in.
     */
    interface OnAuthenticationCallback {
        void onAuthentication(boolean authenticated);
    }

    /**
     * Told each result of a fingerprint read; a nonfatal failure is followed by further results.
     */
    interface OnAuthenticateFingerprintCallback {
        void onAuthenticateFingerprint(AuthenticationResult.Status status);
    }
}
