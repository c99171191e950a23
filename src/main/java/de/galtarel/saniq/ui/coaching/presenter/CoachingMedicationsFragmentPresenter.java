package de.galtarel.saniq.ui.coaching.presenter;

import de.galtarel.saniq.model.coaching.CoachingMedication;
import de.galtarel.saniq.model.repository.coaching.CoachingMedicationRepository;
import de.galtarel.saniq.ui.coaching.contract.CoachingMedicationsFragmentContract;

/**
 * Edits the medication coaching's switches. Changes are kept on the loaded coaching and stored
 * by saveCoachingMedication. start() must run first.
 */
public class CoachingMedicationsFragmentPresenter implements CoachingMedicationsFragmentContract.Presenter {
    private CoachingMedication coachingMedication;

    @Override
    public void setMotivation(boolean enabled) {
        coachingMedication.setMotivationEnabled(enabled);
    }

    @Override
    public void setReminder(boolean enabled) {
        coachingMedication.setReminderEnabled(enabled);
    }

    @Override
    public void getMedicationCoaching(CoachingMedicationsFragmentContract.OnGetMedicationCoachingCallback callback) {
        callback.onGetMedicationCoaching(coachingMedication);
    }

    @Override
    public void saveCoachingMedication() {
        coachingMedication.save();
    }

    @Override
    public void start() {
        coachingMedication = new CoachingMedicationRepository().firstOrCreate();
    }
}
