package de.galtarel.saniq.ui.coaching.presenter;

import de.galtarel.saniq.ui.coaching.contract.CoachingOnboardingActivityContract;

/**
 * Presenter of the onboarding wizard. The pages save their own settings, so it holds no state.
 */
public class CoachingOnboardingPresenter implements CoachingOnboardingActivityContract.Presenter {
    private final CoachingOnboardingActivityContract.View view;

    public CoachingOnboardingPresenter(CoachingOnboardingActivityContract.View view) {
        this.view = view;
    }

    @Override
    public void start() {
        // Nothing to load: the pages fetch their own data.
    }
}
