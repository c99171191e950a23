/*
 * Repository for the single coaching activity that holds the daily step goal. firstOrCreate
 * returns the first stored activity, or stores a default one when none exists.
 * dailyStepsCountAchieved compares the day's summed "step" measurements from MeasurementRepository
 * against that goal.
 */
package de.galtarel.saniq.model.repository.coaching;

import de.galtarel.saniq.model.coaching.CoachingActivity;
import de.galtarel.saniq.model.coaching.CoachingMeasurement;
import de.galtarel.saniq.model.measurements.IMeasurement;
import de.galtarel.saniq.model.repository.AutoIncrementer;
import de.galtarel.saniq.model.repository.BaseRepository;
import de.galtarel.saniq.model.repository.measurement.MeasurementRepository;

import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;

public class CoachingActivityRepository extends BaseRepository<CoachingActivity> {

    public boolean dailyStepsCountAchieved(Date date) {
        CoachingActivity coachingActivity = firstOrCreate();
        double steps = 0;
        int dailyStepCount = coachingActivity.getDialyStepCount();
        // The range runs from the start of the given day to 23:59:59 of the same day, in the
        // default time zone.
        Date startDay = new DateTime(date).withTimeAtStartOfDay().toDate();
        Date endDay = new DateTime(date).withTime(23, 59, 59, 0).toDate();

        List<IMeasurement> measurements = new MeasurementRepository().getMeasurements("step", startDay,
                                                                                      endDay);
        for (IMeasurement measurement : measurements) {
            // The running sum keeps fractional values, so values 0.6 and 0.6 add up to 1.2.
            steps = steps + measurement.getValue();
        }
        // Example: with a goal of 6000 and measurements of 2500.0 and 3500.0, the sum is 6000.0,
        // and because the test is >= the goal counts as reached.
        return steps >= dailyStepCount;
    }

    public CoachingActivity firstOrCreate() {
        // TODO Should be checked how many coaching activities exist?
        CoachingActivity coachingActivity = first(CoachingActivity.class);

        // With no stored activity, a default is built with a 6000-step goal and the current time,
        // then saved, so later calls find it.
        if (coachingActivity == null) {
            coachingActivity = new CoachingActivity();
            coachingActivity.setId(AutoIncrementer.getNextPrimaryKey(CoachingMeasurement.class));
            coachingActivity.setDialyStepCount(6000);
            coachingActivity.setCreatedAt(new Date());
            coachingActivity.save();
        }

        return coachingActivity;
    }

}
