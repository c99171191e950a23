package de.galtarel.saniq.ui.coaching.contract;

import de.galtarel.saniq.ui.BasePresenter;
import de.galtarel.saniq.ui.BaseView;

/**
 * This specifies the contract between the view and the presenter.
 */
public interface CoachingOnboardingActivityContract {

    interface View extends BaseView<Presenter> {

        /**
         * Moves the wizard to its next page.
         */
        void next();
    }

    interface Presenter extends BasePresenter {
    }
}
