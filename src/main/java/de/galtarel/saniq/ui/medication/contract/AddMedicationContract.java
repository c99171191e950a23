/*
 * Pairs the add-medication view, which supplies an Android Context, with a presenter that reports
 * back through two callback interfaces: one hands over a default list of alarm notifications, and
 * the other signals that a medication was created.
 */
package de.galtarel.saniq.ui.medication.contract;

import android.content.Context;

import de.galtarel.saniq.model.medication.Medication;
import de.galtarel.saniq.model.notification.AlarmNotification;
import de.galtarel.saniq.ui.BasePresenter;
import de.galtarel.saniq.ui.BaseView;

import java.util.List;

/**
 * This specifies the contract between the view and the presenter.
 */
public interface AddMedicationContract {

    interface View extends BaseView<Presenter> {

        Context getContext();
    }

    interface Presenter extends BasePresenter {

        void getDefaultAlarmNotificationList(OnGetDefaultAlarmNotificationListCallback callback);

        /**
         * Completion is reported through the callback, not through a return value.
         */
        void createMedication(Medication medication, List<AlarmNotification> alarmNotifications, OnCreateMedicationCallback onCreateMedicationCallback);
    }

    interface OnGetDefaultAlarmNotificationListCallback {

        void onGetDefaultAlarmNotificationList(List<AlarmNotification> alarmNotifications);
    }

    interface OnCreateMedicationCallback {

        void onCreate();
    }
}
