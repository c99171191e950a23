package de.galtarel.saniq.ui.intro.contract;

import android.content.Context;

import de.galtarel.saniq.ui.BasePresenter;
import de.galtarel.saniq.ui.BaseView;

public interface IntroAboutMeFragmentContract {
    interface View extends BaseView<Presenter> {
        Context getContext();
    }

    interface Presenter extends BasePresenter {
        void getWeightFromGoogleFit(OnGetWeightFromGoogleFitCallback callback);

        void getHeightFromGoogleFit(OnGetHeightFromGoogleFitCallback callback);
    }

    /**
     * Receives the last weight stored in Google Fit in whole kilograms, or -1 when the read failed.
     */
    interface OnGetWeightFromGoogleFitCallback {
        void onGetWeightFromGoogleFit(int weight);
    }

    /**
     * Receives the last height stored in Google Fit in whole centimetres, or -1 when the read
     * failed.
     */
    interface OnGetHeightFromGoogleFitCallback {
        void onGetHeightFromGoogleFit(int height);
    }
}
