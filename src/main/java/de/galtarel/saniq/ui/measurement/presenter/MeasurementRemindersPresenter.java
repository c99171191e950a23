/*
 * Schedules, cancels and lists daily measurement reminders for one diary type. Creating a reminder
 * first saves an AlarmNotification, then uses its id as the request code of a broadcast
 * PendingIntent aimed at MeasurementAlarmReceiver, which AlarmManager fires about once a day.
 * Deleting rebuilds a matching PendingIntent from the same id, cancels the alarm, and then removes
 * the record. start() must run before deleting or listing, because only start() creates the
 * repository those two calls use.
 */
package de.galtarel.saniq.ui.measurement.presenter;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;

import de.galtarel.saniq.helper.notification.AlarmNotificationHelper;
import de.galtarel.saniq.model.measurements.EDiary;
import de.galtarel.saniq.model.notification.AlarmNotification;
import de.galtarel.saniq.model.repository.AutoIncrementer;
import de.galtarel.saniq.model.repository.notification.AlarmNotificationRepository;
import de.galtarel.saniq.ui.measurement.contract.MeasurementRemindersContract;
import de.galtarel.saniq.ui.measurement.receiver.MeasurementAlarmReceiver;

import java.util.List;

public class MeasurementRemindersPresenter implements MeasurementRemindersContract.Presenter {

    private final MeasurementRemindersContract.View view;
    /**
     * Null until start() is called. Creating a reminder does not need it, because the notification
     * saves itself.
     */
    private AlarmNotificationRepository alarmNotificationRepository;

    public MeasurementRemindersPresenter(MeasurementRemindersContract.View view) {
        this.view = view;
    }

    @Override
    public void createMeasurementAlarmNotification(EDiary diary, int hours, int minutes, MeasurementRemindersContract.OnCreateMeasurementAlarmNotificationCallback callback) {
        final AlarmNotification notification = new AlarmNotification();
        notification.setAlarmType(diary.toString());
        notification.setEnabled(true);
        // Hours and minutes are not zero-padded, so 9 hours and 5 minutes are stored as "9:5".
        notification.setNotificationTime(String.format("%s:%s", hours, minutes));
        notification.setRepeatInterval(AlarmManager.INTERVAL_DAY);
        // The daily repeat is counted from this first trigger time, which the helper computes.
        notification.setTriggerAtMillis(AlarmNotificationHelper.getTriggerInMillis(hours, minutes));
        // The key must be assigned before save(), because the alarm request code below is taken
        // from it.
        notification.setId(AutoIncrementer.getNextPrimaryKey(AlarmNotification.class));
        notification.save();

        Intent receiverIntent = new Intent(view.getContext(), MeasurementAlarmReceiver.class);
        receiverIntent.putExtra("diaryType", diary.toString());
        // The id, cast to int, is the request code. Each reminder therefore gets its own
        // PendingIntent, and delete can find it again from the id alone.
        PendingIntent alarmPendingIntent = PendingIntent.getBroadcast(view.getContext(), (int) notification.getId(), receiverIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmMgr = (AlarmManager) view.getContext().getSystemService(Context.ALARM_SERVICE);

        // Inexact repeating lets the system shift and batch the daily wake-up, so the reminder can
        // fire somewhat after the set time.
        alarmMgr.setInexactRepeating(AlarmManager.RTC_WAKEUP, notification.getTriggerAtMillis(), notification.getRepeatInterval(), alarmPendingIntent);

        callback.onCreate(notification);
    }

    @Override
    public void deleteMeasurementAlarmNotification(@Nullable AlarmNotification notification) {
        if(notification != null){
            Intent intent = new Intent(view.getContext(), MeasurementAlarmReceiver.class);
            // PendingIntent matching ignores extras. This intent has no diary extra, yet it still
            // matches the one created with the same id and receiver, so cancel() removes that
            // alarm.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(view.getContext(), (int) notification.getId(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager alarmManager = (AlarmManager) view.getContext().getSystemService(Context.ALARM_SERVICE);
            alarmManager.cancel(pendingIntent);
            alarmNotificationRepository.delete(AlarmNotification.class, notification.getId());
        }
    }

    @Override
    public void getMeasurementAlarmNotifications(EDiary diaryType, MeasurementRemindersContract.OnGetMeasuremenAlarmNotificationsCallback callback) {
        List<AlarmNotification> measurements = alarmNotificationRepository.getAlarmNotificationsByType(diaryType.toString());
        callback.onMeasurements(measurements);
    }

    @Override
    public void start() {
        alarmNotificationRepository = new AlarmNotificationRepository();
    }
}
