/*
 * Contract for the medication detail tab: the view adds nothing to BaseView, and the presenter
 * returns a medication's reminders through a callback rather than a return value.
 */
package de.galtarel.saniq.ui.medication.contract;

import de.galtarel.saniq.model.medication.Medication;
import de.galtarel.saniq.model.notification.AlarmNotification;
import de.galtarel.saniq.ui.BasePresenter;
import de.galtarel.saniq.ui.BaseView;

import java.util.List;

/**
 * This specifies the contract between the view and the presenter.
 */
public interface MedicationDetailFragmentContract {

    interface View extends BaseView<Presenter> {
    }

    interface Presenter extends BasePresenter {

        /**
         * MedicationDetailFragmentPresenter calls the callback synchronously, before this method
         * returns.
         */
        void getMedicationAlarmNotifications(Medication medication, OnGetMedicationAlarmNotificationsCallback callback);
    }

    interface OnGetMedicationAlarmNotificationsCallback {

        void onGetMedicationAlarmNotifications(List<AlarmNotification> alarmNotifications);
    }
}
