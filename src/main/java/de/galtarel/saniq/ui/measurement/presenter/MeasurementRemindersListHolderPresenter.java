/*
 * Applies a user's changes to one measurement reminder. It saves the new settings on the alarm
 * notification record, then registers or cancels a repeating system alarm that broadcasts to
 * MeasurementAlarmReceiver with the view's diary type. The notification's id is used as the
 * PendingIntent request code, which keeps each reminder's alarm separate from the others.
 */
package de.galtarel.saniq.ui.measurement.presenter;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import de.galtarel.saniq.model.notification.AlarmNotification;
import de.galtarel.saniq.ui.measurement.contract.MeasurementRemindersListHolderContract;
import de.galtarel.saniq.ui.measurement.receiver.MeasurementAlarmReceiver;

public class MeasurementRemindersListHolderPresenter implements MeasurementRemindersListHolderContract.Presenter {

    private final MeasurementRemindersListHolderContract.View view;

    public MeasurementRemindersListHolderPresenter(MeasurementRemindersListHolderContract.View view) {
        this.view = view;
    }

    @Override
    public void start() {

    }

    @Override
    public void updateAlarmNotification(AlarmNotification alarmNotification,
                                        boolean active,
                                        long nextExecutionTime,
                                        long intervalInMillis,
                                        String notificationTime,
                                        MeasurementRemindersListHolderContract.OnUpdateAlarmNotificationCallback callback) {
        alarmNotification.setEnabled(active);
        alarmNotification.setTriggerAtMillis(nextExecutionTime);
        alarmNotification.setRepeatInterval(intervalInMillis);
        alarmNotification.setNotificationTime(notificationTime);
        // Saved first; the alarm below is scheduled from the fields just stored on the record.
        alarmNotification.save();

        Intent alarmIntent = new Intent(view.getContext(), MeasurementAlarmReceiver.class);
        // The receiver gets the diary type as a string extra.
        alarmIntent.putExtra("diaryType", view.getDiary().toString());

        // The same reminder always maps to the same PendingIntent, so FLAG_UPDATE_CURRENT
        // refreshes its extras and cancel() finds it; the cast to int truncates ids outside the
        // int range.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(view.getContext(),
	        (int) alarmNotification.getId(),
	        alarmIntent,
	        PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) view.getContext().getSystemService(Context.ALARM_SERVICE);

        if (alarmNotification.isEnabled()) {
            // RTC_WAKEUP uses wall-clock time and wakes the device, and inexact repeating lets the
            // system shift or batch the delivery.
            alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP,
                    alarmNotification.getTriggerAtMillis(),
                    alarmNotification.getRepeatInterval(),
                    pendingIntent);
        } else {
            // Cancels the alarm registered with this PendingIntent, if there is one.
            alarmManager.cancel(pendingIntent);
        }
        // Called in both branches with the updated record.
        callback.onUpdate(alarmNotification);
    }
}
