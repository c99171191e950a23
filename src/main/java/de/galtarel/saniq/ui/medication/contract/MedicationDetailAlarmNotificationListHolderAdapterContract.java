package de.galtarel.saniq.ui.medication.contract;

import android.content.Context;

import de.galtarel.saniq.model.medication.Medication;
import de.galtarel.saniq.model.notification.AlarmNotification;
import de.galtarel.saniq.ui.BasePresenter;
import de.galtarel.saniq.ui.BaseView;

/**
 * This specifies the contract between a reminder row of the detail screen and its presenter.
 */
public interface MedicationDetailAlarmNotificationListHolderAdapterContract {

    interface View extends BaseView<Presenter> {

        Context getContext();
    }

    interface Presenter extends BasePresenter {

        /**
         * Stores the reminder with the given values and schedules its daily alarm, or cancels it
         * when it is disabled.
         *
         * @param position the reminder's slot (0 morning ... 3 night), passed to the alarm
         */
        void updateMedicationAlarmNotification(Medication medication, AlarmNotification alarmNotification, boolean enabled,
                                               long triggerAtMillis, long repeatInterval, String notificationTime, int position,
                                               OnUpdateMedicationAlarmNotificationCallback callback);
    }

    interface OnUpdateMedicationAlarmNotificationCallback {

        void onUpdate(AlarmNotification alarmNotification);
    }
}
