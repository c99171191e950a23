/*
 * Contract for the coaching configuration screen: its presenter delivers the coachings as a list
 * of ICoaching through OnGetCoachingsCallback, and the view adds nothing beyond BaseView.
 */
package de.galtarel.saniq.ui.coaching.contract;

import de.galtarel.saniq.model.coaching.ICoaching;
import de.galtarel.saniq.ui.BasePresenter;
import de.galtarel.saniq.ui.BaseView;

import java.util.List;

/**
 * This specifies the contract between the view and the presenter.
 */
public interface CoachingConfigureActivityContract {

    interface View extends BaseView<Presenter> {
    }

    interface Presenter extends BasePresenter {

        void getCoachings(OnGetCoachingsCallback callback);
    }

    interface OnGetCoachingsCallback {

        void onGetCoachings(List<ICoaching> coachings);
    }
}
