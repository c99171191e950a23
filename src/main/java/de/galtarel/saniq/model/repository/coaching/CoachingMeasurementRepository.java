/*
 * Realm repository for the measurement coaching record. firstOrCreate returns the first stored
 * record. If none is stored, it builds one with the next primary key and the current time and
 * saves it, so later calls find that same record.
 */
package de.galtarel.saniq.model.repository.coaching;

import de.galtarel.saniq.model.coaching.CoachingMeasurement;
import de.galtarel.saniq.model.repository.AutoIncrementer;
import de.galtarel.saniq.model.repository.BaseRepository;

import java.util.Date;

public class CoachingMeasurementRepository extends BaseRepository<CoachingMeasurement> {

    /**
     * Returns the stored coaching; if none exists, one created now is stored.
     */
    public CoachingMeasurement firstOrCreate() {
        CoachingMeasurement coachingMeasurement = first(CoachingMeasurement.class);

        if (coachingMeasurement == null) {
            coachingMeasurement = new CoachingMeasurement();
            coachingMeasurement.setId(AutoIncrementer.getNextPrimaryKey(CoachingMeasurement.class));
            coachingMeasurement.setCreatedAt(new Date());
            coachingMeasurement.save();
        }

        return coachingMeasurement;
    }
}
