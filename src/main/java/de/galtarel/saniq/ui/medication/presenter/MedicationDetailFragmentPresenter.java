/*
 * Loads the reminders of one medication for the detail tab. start() creates the
 * AlarmNotificationRepository; getMedicationAlarmNotifications then builds the type key from the
 * medication id and hands the repository's list to the callback synchronously.
 */
package de.galtarel.saniq.ui.medication.presenter;

import de.galtarel.saniq.model.medication.Medication;
import de.galtarel.saniq.model.repository.notification.AlarmNotificationRepository;
import de.galtarel.saniq.ui.medication.contract.MedicationDetailFragmentContract;

/**
 * Presenter for the detail tab. start() must run before getMedicationAlarmNotifications.
 */
public class MedicationDetailFragmentPresenter implements MedicationDetailFragmentContract.Presenter {
    private final MedicationDetailFragmentContract.View view;
    /**
     * Stays null until start(), so an earlier lookup throws a NullPointerException.
     */
    private AlarmNotificationRepository alarmNotificationRepository;

    public MedicationDetailFragmentPresenter(MedicationDetailFragmentContract.View view) {
        this.view = view;
    }

    /**
     * For a medication with id 12 the type key is "medication_12".
     */
    @Override
    public void getMedicationAlarmNotifications(Medication medication, MedicationDetailFragmentContract.OnGetMedicationAlarmNotificationsCallback callback) {
        // The reminders were stored under "medication_<id>" when the medication was created.
        callback.onGetMedicationAlarmNotifications(
                alarmNotificationRepository.getAlarmNotificationsByType(String.format("%s_%s", "medication", medication.getId())));
    }

    @Override
    public void start() {
        // Each call to start() replaces the repository with a new instance.
        alarmNotificationRepository = new AlarmNotificationRepository();
    }
}
