/*
 * Each reminder row's presenter saves changes to one alarm notification and returns it through a
 * callback. The view supplies its context and the diary type the row belongs to.
 */
package de.galtarel.saniq.ui.measurement.contract;

import android.content.Context;

import de.galtarel.saniq.model.measurements.EDiary;
import de.galtarel.saniq.model.notification.AlarmNotification;
import de.galtarel.saniq.ui.BasePresenter;
import de.galtarel.saniq.ui.BaseView;

/**
 * Contract for one reminder row: switching it on or off and changing its time.
 */
public interface MeasurementRemindersListHolderContract {

    interface View extends BaseView<Presenter> {
        Context getContext();

        EDiary getDiary();
    }

    interface Presenter extends BasePresenter {
        /**
         * The active flag, the next execution time, the interval in milliseconds and the displayed
         * time string all travel together in one update.
         */
        void updateAlarmNotification(AlarmNotification alarmNotification, boolean active,
                                     long nextExecutionTime, long intervalInMillis,
                                     String notificationTime,
                                     OnUpdateAlarmNotificationCallback callback);
    }

    interface OnUpdateAlarmNotificationCallback {
        void onUpdate(AlarmNotification alarmNotification);
    }
}
