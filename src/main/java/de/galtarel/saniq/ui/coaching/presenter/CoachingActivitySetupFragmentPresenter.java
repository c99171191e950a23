package de.galtarel.saniq.ui.coaching.presenter;

import de.galtarel.saniq.model.google_fit.helper.GoogleFitHelper;
import de.galtarel.saniq.ui.coaching.contract.CoachingActivitySetupFragmentContract;

/**
 * Activity coaching counts the steps Google Fit delivers, so it can be set up only while Google
 * Fit is connected.
 */
public class CoachingActivitySetupFragmentPresenter implements CoachingActivitySetupFragmentContract.Presenter {

    @Override
    public void isGoogleFitEnabled(CoachingActivitySetupFragmentContract.OnIsGoogleFitEnabledCallback callback) {
        callback.onIsGoogleFitEnabled(new GoogleFitHelper().isConnected());
    }

    @Override
    public void start() {
        // The connection state is read on every request.
    }
}
