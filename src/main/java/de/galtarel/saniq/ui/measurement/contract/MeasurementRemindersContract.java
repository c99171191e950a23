/*
 * The presenter creates, deletes and lists the alarm notifications of one diary type for the
 * reminder screen, and hands created and listed reminders back through callbacks.
 */
package de.galtarel.saniq.ui.measurement.contract;

import android.content.Context;

import de.galtarel.saniq.model.measurements.EDiary;
import de.galtarel.saniq.model.notification.AlarmNotification;
import de.galtarel.saniq.ui.BasePresenter;
import de.galtarel.saniq.ui.BaseView;

import java.util.List;

/**
 * Contract for the list of daily reminders of one diary type.
 */
public interface MeasurementRemindersContract {

    interface View extends BaseView<Presenter> {
        Context getContext();
    }

    interface Presenter extends BasePresenter {
        /**
         * The reminder time comes as separate hours and minutes, and the created notification is
         * returned through the callback.
         */
        void createMeasurementAlarmNotification(EDiary diary, int hours, int minutes,
                                                OnCreateMeasurementAlarmNotificationCallback callback);

        /**
         * Deletion has no callback, so the caller gets no result back.
         */
        void deleteMeasurementAlarmNotification(AlarmNotification notification);

        void getMeasurementAlarmNotifications(EDiary diaryType,
                                              OnGetMeasuremenAlarmNotificationsCallback callback);
    }

    interface OnCreateMeasurementAlarmNotificationCallback {
        void onCreate(AlarmNotification notification);
    }

    interface OnGetMeasuremenAlarmNotificationsCallback {
        void onMeasurements(List<AlarmNotification> notifications);
    }
}
