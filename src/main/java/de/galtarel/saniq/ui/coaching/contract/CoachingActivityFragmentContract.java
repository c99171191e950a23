/*
 * Contract between the step-goal screen and its presenter: the view gets the stored
 * CoachingActivity through a callback, pushes edited step counts back, and has the presenter
 * persist them.
 */
package de.galtarel.saniq.ui.coaching.contract;

import de.galtarel.saniq.model.coaching.CoachingActivity;
import de.galtarel.saniq.ui.BasePresenter;
import de.galtarel.saniq.ui.BaseView;

/**
 * This specifies the contract between the view and the presenter.
 */
public interface CoachingActivityFragmentContract {

    interface View extends BaseView<Presenter> {
    }

    interface Presenter extends BasePresenter {

        void getCoachingActivity(OnGetCoachingActivityCallback callback);

        void setDailyStepCount(int dailyStepCount);

        void saveCoachingActivity();
    }

    interface OnGetCoachingActivityCallback {

        void onGetCoachingActivity(CoachingActivity coachingActivity);
    }
}
