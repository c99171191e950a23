package de.galtarel.saniq.ui.coaching.presenter;

import de.galtarel.saniq.ui.coaching.contract.CoachingMedicationOnboardingFragmentContract;

/**
 * The page's settings are saved by the presenter of the fragment it nests, so this one holds no
 * state.
 */
public class CoachingMedicationOnboardingFragmentPresenter implements CoachingMedicationOnboardingFragmentContract.Presenter {

    @Override
    public void start() {
        // Nothing to load.
    }
}
