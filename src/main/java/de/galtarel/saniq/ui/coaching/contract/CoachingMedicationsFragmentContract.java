/*
 * Contract for the medication coaching settings: the presenter hands a CoachingMedication to a
 * callback, sets its motivation and reminder switches, and stores it on saveCoachingMedication.
 */
package de.galtarel.saniq.ui.coaching.contract;

import de.galtarel.saniq.model.coaching.CoachingMedication;
import de.galtarel.saniq.ui.BasePresenter;
import de.galtarel.saniq.ui.BaseView;

/**
 * This specifies the contract between the view and the presenter.
 */
public interface CoachingMedicationsFragmentContract {

    interface View extends BaseView<Presenter> {
    }

    interface Presenter extends BasePresenter {

        void setMotivation(boolean enabled);

        void setReminder(boolean enabled);

        void getMedicationCoaching(OnGetMedicationCoachingCallback callback);

        void saveCoachingMedication();
    }

    interface OnGetMedicationCoachingCallback {

        void onGetMedicationCoaching(CoachingMedication coachingMedication);
    }
}
