/*
 * Presenter for the add-medication screen. start() creates the repository and a list of disabled
 * daily default alarms, which getDefaultAlarmNotificationList passes to the view. createMedication
 * saves a medication with the user's alarm list and registers each alarm with AlarmManager.
 * start() must run first, because the repository and the default list are null until then. Each
 * saved alarm gets the type "medication_<id>" and a PendingIntent whose request code is the
 * alarm's own id, which is what the deletion presenters rebuild to cancel it.
 */
package de.galtarel.saniq.ui.medication.presenter;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import de.galtarel.saniq.helper.notification.AlarmNotificationHelper;
import de.galtarel.saniq.model.medication.Medication;
import de.galtarel.saniq.model.notification.AlarmNotification;
import de.galtarel.saniq.model.repository.AutoIncrementer;
import de.galtarel.saniq.model.repository.medication.MedicationRepository;
import de.galtarel.saniq.ui.medication.contract.AddMedicationContract;
import de.galtarel.saniq.ui.medication.receiver.MedicationAlarmReceiver;

import java.util.ArrayList;
import java.util.List;

public class AddMedicationPresenter implements AddMedicationContract.Presenter {
    private final AddMedicationContract.View view;
    /**
     * Built in start() and passed to the view as this same list instance, not a copy.
     */
    private List<AlarmNotification> alarmNotifications;
    private MedicationRepository medicationRepository;

    public AddMedicationPresenter(AddMedicationContract.View view) {
        this.view = view;
    }

    @Override
    public void createMedication(Medication medication, List<AlarmNotification> alarmNotificationList, AddMedicationContract.OnCreateMedicationCallback callback) {
        // The medication is saved before the loop because each alarm's type string and intent
        // extras read medication.getId().
        medicationRepository.createMedication(medication);

        int notificationCounter = 0;
        for (AlarmNotification alarmNotification : alarmNotificationList) {
            // Each alarm gets a new primary key, which is also its PendingIntent request code, so
            // the key must stay stable for a later cancel to find the alarm.
            alarmNotification.setId(AutoIncrementer.getNextPrimaryKey(AlarmNotification.class));
            // For medication id 7 this gives "medication_7", the key the deletion presenters use
            // to look alarms up.
            alarmNotification.setAlarmType(String.format("%s_%s", "medication", medication.getId()));
            alarmNotification.setRepeatInterval(AlarmManager.INTERVAL_DAY);
            // Times are "H:M", so a default such as "18:0" splits into hour 18 and minute 0. A
            // time without a colon or with non-numeric parts throws here, leaving earlier alarms
            // saved and the callback not called.
            alarmNotification.setTriggerAtMillis(AlarmNotificationHelper.getTriggerInMillis(Integer.parseInt(alarmNotification.getNotificationTime().split(":")[0]), Integer.parseInt(alarmNotification.getNotificationTime().split(":")[1])));
            alarmNotification.save();

            Intent intent = new Intent(view.getContext(), MedicationAlarmReceiver.class);
            intent.putExtra("MEDICATION_ID", medication.getId());
            // The alarm's zero-based position in the given list; MedicationAlarmIntentService
            // reads only MEDICATION_ID.
            intent.putExtra("MEDICATION_NOTIFICATION_TYPE", notificationCounter);
            // PendingIntent matching ignores extras, so the receiver class plus the alarm id as
            // request code identify this alarm for a later cancel; FLAG_UPDATE_CURRENT replaces
            // the extras of an existing match.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(view.getContext(), (int) alarmNotification.getId(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager alarmManager = (AlarmManager) view.getContext().getSystemService(Context.ALARM_SERVICE);
            if (alarmNotification.isEnabled()) {
                alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, alarmNotification.getTriggerAtMillis(), alarmNotification.getRepeatInterval(), pendingIntent);
            } else {
                // A disabled alarm is still saved, and any alarm already registered under the same
                // request code is cleared.
                alarmManager.cancel(pendingIntent);
            }

            notificationCounter++;
        }

        // Reached only after every alarm in the list was saved and scheduled or cancelled.
        callback.onCreate();
    }

    @Override
    public void getDefaultAlarmNotificationList(AddMedicationContract.OnGetDefaultAlarmNotificationListCallback callback) {
        callback.onGetDefaultAlarmNotificationList(alarmNotifications);
    }

    @Override
    public void start() {
        medicationRepository = new MedicationRepository();
        alarmNotifications = new ArrayList<>();

        // Four disabled defaults at 6:00, 12:00, 18:00 and 24:00
        for (int i = 1; i < 5; i++) {
            AlarmNotification alarmNotification = new AlarmNotification();
            alarmNotification.setEnabled(false);
            alarmNotification.setRepeatInterval(AlarmManager.INTERVAL_DAY);
            // Formatting the int 0 gives times such as "6:0" and "12:0" with no zero-padded
            // minutes, and createMedication splits that form on the colon.
            alarmNotification.setNotificationTime(String.format("%s:%s", i * 6, 0));

            alarmNotifications.add(alarmNotification);
        }
    }
}
