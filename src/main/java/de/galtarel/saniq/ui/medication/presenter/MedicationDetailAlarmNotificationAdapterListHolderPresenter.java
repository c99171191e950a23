/*
 * Applies a reminder row's edited values to its alarm. The new state is written onto the
 * AlarmNotification and saved first; a broadcast to MedicationAlarmReceiver, carrying the
 * medication id and the reminder slot, is then scheduled or cancelled; finally the callback
 * receives the updated object. The view serves only as the source of the Context.
 */
package de.galtarel.saniq.ui.medication.presenter;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import de.galtarel.saniq.model.medication.Medication;
import de.galtarel.saniq.model.notification.AlarmNotification;
import de.galtarel.saniq.ui.medication.contract.MedicationDetailAlarmNotificationListHolderAdapterContract;
import de.galtarel.saniq.ui.medication.receiver.MedicationAlarmReceiver;

/**
 * Presenter for one reminder row of the detail screen. The alarm is scheduled the same way
 * AddMedicationPresenter does it: the reminder's id is the request code, so a later update or
 * delete hits the same alarm.
 */
public class MedicationDetailAlarmNotificationAdapterListHolderPresenter implements MedicationDetailAlarmNotificationListHolderAdapterContract.Presenter {
    private final MedicationDetailAlarmNotificationListHolderAdapterContract.View view;

    public MedicationDetailAlarmNotificationAdapterListHolderPresenter(MedicationDetailAlarmNotificationListHolderAdapterContract.View view) {
        this.view = view;
    }

    @Override
    public void updateMedicationAlarmNotification(Medication medication, AlarmNotification alarmNotification, boolean enabled,
                                                  long triggerAtMillis, long repeatInterval, String notificationTime, int position,
                                                  MedicationDetailAlarmNotificationListHolderAdapterContract.OnUpdateMedicationAlarmNotificationCallback callback) {
        // The values are persisted before the alarm is touched, so they are stored even if
        // scheduling then fails.
        alarmNotification.setEnabled(enabled);
        alarmNotification.setNotificationTime(notificationTime);
        alarmNotification.setTriggerAtMillis(triggerAtMillis);
        alarmNotification.setRepeatInterval(repeatInterval);
        alarmNotification.save();

        // The extras tell the receiver which medication and which daily slot fired.
        Intent intent = new Intent(view.getContext(), MedicationAlarmReceiver.class);
        intent.putExtra("MEDICATION_ID", medication.getId());
        intent.putExtra("MEDICATION_NOTIFICATION_TYPE", position);
        // PendingIntents match on request code and intent target, not on extras, so
        // FLAG_UPDATE_CURRENT swaps in the new extras of an existing match; the id is narrowed to
        // int, e.g. id 5 gives request code 5.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(view.getContext(), (int) alarmNotification.getId(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) view.getContext().getSystemService(Context.ALARM_SERVICE);
        if (enabled) {
            // RTC_WAKEUP reads triggerAtMillis as wall-clock time and wakes the device; inexact
            // repeating lets the system shift delivery to batch alarms.
            alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, triggerAtMillis, repeatInterval, pendingIntent);
        } else {
            // Cancelling works with a freshly built PendingIntent because it matches the earlier
            // one by request code and receiver.
            alarmManager.cancel(pendingIntent);
        }

        // Called synchronously with the same instance that was just modified.
        callback.onUpdate(alarmNotification);
    }

    @Override
    public void start() {
        // Nothing to prepare: every update works on the alarm notification it is given.
    }
}
