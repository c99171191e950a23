package de.galtarel.saniq.ui.security.contract;

import android.content.SharedPreferences;

import de.galtarel.saniq.ui.BasePresenter;
import de.galtarel.saniq.ui.BaseView;

/**
 * This specifies the contract between the PIN setup screen and its presenter: the PIN is entered
 * twice and stored only when both entries match.
 */
public interface SaniQSecurityActivityContract {

    interface View extends BaseView<Presenter> {

        void setPIN(String pin);
    }

    interface Presenter extends BasePresenter {

        void setFirstPIN(String pin, OnSetFirstPINCallback callback);

        void setSecondPIN(String pin, OnSetSecondPINCallback callback);

        void matchPIN(OnMatchPINCallback callback);

        void setSystemPIN(String pin, SharedPreferences sharedPreferences, OnSetSystemPINCallback callback);
    }

    interface OnSetFirstPINCallback {
        void onSetFirstPIN();
    }

    interface OnSetSecondPINCallback {
        void onSetSecondPIN();
    }

    interface OnMatchPINCallback {
        void onMatchPIN(boolean matches);
    }

    interface OnSetSystemPINCallback {
        void onSetSystemPIN();
    }
}
