/*
 * Presenter for the medication detail screen that deletes a medication along with its schedule. It
 * finds the alarms typed "medication_<id>", cancels each one's AlarmManager registration and
 * removes its row, then deletes the drug and the medication and tells the view. start() must be
 * called before deleteMedication, because it creates all three repositories.
 */
package de.galtarel.saniq.ui.medication.presenter;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import de.galtarel.saniq.model.medication.Drug;
import de.galtarel.saniq.model.medication.Medication;
import de.galtarel.saniq.model.notification.AlarmNotification;
import de.galtarel.saniq.model.repository.medication.DrugRepository;
import de.galtarel.saniq.model.repository.medication.MedicationRepository;
import de.galtarel.saniq.model.repository.notification.AlarmNotificationRepository;
import de.galtarel.saniq.ui.medication.contract.MedicationDetailActivityContract;
import de.galtarel.saniq.ui.medication.receiver.MedicationAlarmReceiver;

public class MedicationDetailPresenter implements MedicationDetailActivityContract.Presenter {
    private final MedicationDetailActivityContract.View view;
    private MedicationRepository medicationRepository;
    private DrugRepository drugRepository;
    private AlarmNotificationRepository alarmNotificationRepository;

    public MedicationDetailPresenter(MedicationDetailActivityContract.View view) {
        this.view = view;
    }

    @Override
    public void deleteMedication(Medication medicationToDelete, MedicationDetailActivityContract.OnDeleteMedicationCallback callback) {
        int notificationCounter = 0;
        // Rebuilds the type string used when the alarms were created; alarms saved under any other
        // type are left alone.
        for (AlarmNotification alarmNotification : alarmNotificationRepository.getAlarmNotificationsByType(String.format("%s_%s", "medication", medicationToDelete.getId()))) {
            // The intent and request code mirror those built at creation. Extras play no part in
            // PendingIntent matching, so the receiver class and the alarm id alone decide which
            // registered alarm is cancelled.
            Intent intent = new Intent(view.getContext(), MedicationAlarmReceiver.class);
            intent.putExtra("MEDICATION_ID", medicationToDelete.getId());
            intent.putExtra("MEDICATION_NOTIFICATION_TYPE", notificationCounter);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(view.getContext(), (int) alarmNotification.getId(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager alarmManager = (AlarmManager) view.getContext().getSystemService(Context.ALARM_SERVICE);
            alarmManager.cancel(pendingIntent);
            notificationCounter++;
            // The row is removed after the cancel has already used its id.
            alarmNotificationRepository.delete(AlarmNotification.class, alarmNotification.getId());
        }

        // The medication must carry a drug. A null drug throws here, after the alarms are gone but
        // before the medication is deleted.
        drugRepository.delete(Drug.class, medicationToDelete.getDrug().getId());
        medicationRepository.deleteMedication(medicationToDelete);
        // Called only when every delete above returned without throwing.
        callback.onDelete();
    }

    @Override
    public void start() {
        medicationRepository = new MedicationRepository();
        drugRepository = new DrugRepository();
        alarmNotificationRepository = new AlarmNotificationRepository();
    }
}
