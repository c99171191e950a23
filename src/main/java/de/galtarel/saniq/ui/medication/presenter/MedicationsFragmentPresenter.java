/*
 * Deletes a medication from the medications list screen by the same path as the detail presenter.
 * Alarms of type "medication_<id>" are cancelled in AlarmManager and removed, then the drug and
 * the medication are deleted. Unlike the detail presenter, it takes its Context from ContextHelper
 * instead of the view and reports nothing back, since deleteMedication has no callback. start()
 * has to run first to create the three repositories.
 */
package de.galtarel.saniq.ui.medication.presenter;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import de.galtarel.saniq.helper.ContextHelper;
import de.galtarel.saniq.model.medication.Drug;
import de.galtarel.saniq.model.medication.Medication;
import de.galtarel.saniq.model.notification.AlarmNotification;
import de.galtarel.saniq.model.repository.medication.DrugRepository;
import de.galtarel.saniq.model.repository.medication.MedicationRepository;
import de.galtarel.saniq.model.repository.notification.AlarmNotificationRepository;
import de.galtarel.saniq.ui.medication.contract.MedicationsFragmentContract;
import de.galtarel.saniq.ui.medication.receiver.MedicationAlarmReceiver;

public class MedicationsFragmentPresenter implements MedicationsFragmentContract.Presenter {
    private final MedicationsFragmentContract.View view;
    private MedicationRepository medicationRepository;
    private DrugRepository drugRepository;
    private AlarmNotificationRepository alarmNotificationRepository;

    public MedicationsFragmentPresenter(MedicationsFragmentContract.View view) {
        this.view = view;
    }

    @Override
    public void deleteMedication(Medication medicationToDelete) {
        // Taken from the ContextHelper singleton, so no context is asked of the view.
        Context context = ContextHelper.getInstance().getContext();

        int notificationCounter = 0;
        // Only alarms saved under this medication's "medication_<id>" type are visited.
        for (AlarmNotification alarmNotification : alarmNotificationRepository.getAlarmNotificationsByType(String.format("%s_%s", "medication", medicationToDelete.getId()))) {
            Intent intent = new Intent(context, MedicationAlarmReceiver.class);
            intent.putExtra("MEDICATION_ID", medicationToDelete.getId());
            // Extras are not part of PendingIntent matching, so the counter does not affect which
            // alarm is cancelled; the alarm id used as the request code does.
            intent.putExtra("MEDICATION_NOTIFICATION_TYPE", notificationCounter);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, (int) alarmNotification.getId(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // The cancel is skipped if getBroadcast returned null.
            if (pendingIntent != null) {
                alarmManager.cancel(pendingIntent);
            }
            notificationCounter++;
            alarmNotificationRepository.delete(AlarmNotification.class, alarmNotification.getId());
        }

        // A medication without a drug throws here, after its alarms are cancelled and deleted but
        // before the medication itself is removed.
        drugRepository.delete(Drug.class, medicationToDelete.getDrug().getId());
        medicationRepository.deleteMedication(medicationToDelete);
    }

    @Override
    public void start() {
        medicationRepository = new MedicationRepository();
        drugRepository = new DrugRepository();
        alarmNotificationRepository = new AlarmNotificationRepository();
    }
}
