package de.galtarel.saniq.model.repository.coaching;

import de.galtarel.saniq.model.coaching.CoachingMedication;
import de.galtarel.saniq.model.medication.Intake;
import de.galtarel.saniq.model.medication.Medication;
import de.galtarel.saniq.model.repository.AutoIncrementer;
import de.galtarel.saniq.model.repository.BaseRepository;
import de.galtarel.saniq.model.repository.medication.MedicationRepository;

import java.util.Date;

import org.joda.time.DateTime;

public class CoachingMedicationRepository extends BaseRepository<CoachingMedication> {

    /**
     * True when on that day every medication was taken as often as its four daily dosages add up
     * to (the intake counts of the day summed). The day runs from local midnight to 23:59:59.
     */
    public boolean dailyDrugsTaken(Date date) {
        Date startDay = new DateTime(date).withTimeAtStartOfDay().toDate();
        Date endDay = new DateTime(date).withTime(23, 59, 59, 0).toDate();

        for (Medication medication : new MedicationRepository().getAllMedications()) {
            int dosage = medication.getDosageMorning() + medication.getDosageMidday()
                    + medication.getDosageEvening() + medication.getDosageNight();
            int taken = 0;
            for (Intake intake : medication.getIntakes()) {
                Date createdAt = intake.getCreatedAt();
                if (createdAt != null && !createdAt.before(startDay) && !createdAt.after(endDay)) {
                    taken += intake.getIntakeCount();
                }
            }
            if (taken < dosage) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns the stored coaching; if none exists, one created now is stored.
     */
    public CoachingMedication firstOrCreate() {
        CoachingMedication coachingMedication = first(CoachingMedication.class);

        if (coachingMedication == null) {
            coachingMedication = new CoachingMedication();
            coachingMedication.setId(AutoIncrementer.getNextPrimaryKey(CoachingMedication.class));
            coachingMedication.setCreatedAt(new Date());
            coachingMedication.save();
        }

        return coachingMedication;
    }
}
