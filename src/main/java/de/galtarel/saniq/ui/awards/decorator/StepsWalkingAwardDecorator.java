/*
 * Reports progress toward the walking-steps award and an average daily step count. Both come from
 * the "step" measurements in this decorator's own MeasurementRepository. Progress divides the
 * summed steps by a fixed threshold for each level. The progress text is only a string resource
 * for the level, with no numbers filled in. The daily average sums the same measurements and
 * spreads them over the whole days between the first and the last list entry.
 */
package de.galtarel.saniq.ui.awards.decorator;

import de.galtarel.saniq.R;
import de.galtarel.saniq.helper.ContextHelper;
import de.galtarel.saniq.helper.exception.ResourceNotFoundException;
import de.galtarel.saniq.model.coaching.awards.EAwardLevel;
import de.galtarel.saniq.model.coaching.awards.EAwardType;
import de.galtarel.saniq.model.measurements.IMeasurement;
import de.galtarel.saniq.model.repository.measurement.MeasurementRepository;

import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.Days;

/**
 * Decorator for the Steps walking award.
 */
public class StepsWalkingAwardDecorator extends AwardDecorator {

    private final MeasurementRepository measurementRepository;

    /**
     * Instantiates a new Steps walking award decorator.
     */
    public StepsWalkingAwardDecorator() {
        super(EAwardType.STEPS_WALKING);
        measurementRepository = new MeasurementRepository();
    }

    @Override
    public int getAwardProgress(EAwardLevel level) {
        int totalSteps = getConsecutiveStepsTotal(level);

        // Levels without a threshold return 0 before any division happens. As a double, 19,814
        // steps toward bronze's 39,628 gives exactly 50. Results above 100 are possible once the
        // sum exceeds the threshold.
        if (totalSteps > 0) {
            double consecutiveSteps = getConsecutiveSteps();

            return (int) (consecutiveSteps / totalSteps * 100);
        }

        return 0;
    }

    @Override
    public String getAwardProgressText(EAwardLevel level) {
        return getConsecutiveStepsWalkingString(level);
    }

    @Override
    public int getAwardTitleId() {
        return R.string.award_steps_walking;
    }

    @Override
    public int getImageResource() {
        return R.drawable.weltenbummler;
    }

    @Override
    public int getLevelAwardDrawableResource(EAwardLevel level) {
        try {
            return ContextHelper.getInstance().getIdByString(String.format("%s_%s", "weltenbummler", level.toString()), R.drawable.class);
        } catch (ResourceNotFoundException e) {
            return 0;
        }
    }
    /**
     * Calculates the average steps per day.
     * @return The average steps per day (0 if empty).
     */
    public int getAverageStepsPerDay() {
        List<IMeasurement> measurements = measurementRepository.getMeasurements("step");

        // With no measurements there is no first or last date to read, so the method returns 0.
        if (!measurements.isEmpty()) {
            int consecutiveSteps = getConsecutiveSteps();

            Date firstEntry = measurements.get(0).getMeasuredAt();
            Date lastEntry = measurements.get(measurements.size() - 1).getMeasuredAt();

            // Joda counts whole days only, so a span of 36 hours counts as 1, and anything under
            // 24 hours counts as 0.
            int days = Days.daysBetween(new DateTime(firstEntry), new DateTime(lastEntry)).getDays();
            // All measurements lie within a single day
            if (days == 0) {
                // Returning the whole sum here also keeps the division below from running on zero.
                return consecutiveSteps;
            }
            // Integer division truncates: 10,000 steps over 3 days gives 3,333.
            return consecutiveSteps / days;
        }

        return 0;
    }

    private int getConsecutiveSteps() {
        int totalSteps = 0;

        for (IMeasurement measurement : measurementRepository.getMeasurements("step")) {
            totalSteps += measurement.getValue();
        }

        return totalSteps;
    }

    private int getConsecutiveStepsTotal(EAwardLevel level) {
        switch (level) {
            case BRONZE:
                return 39628;
            case SILVER:
                return 682600;
            case GOLD:
                return 1254800;
            default:
                return 0;
        }
    }

    /**
     * Falls back to the bronze string for any unmatched level. Since getAwardProgressText returns
     * this string directly, the walking text never shows a step count.
     */
    private String getConsecutiveStepsWalkingString(EAwardLevel level) {
        switch (level) {
            case BRONZE:
                return getString(R.string.award_steps_walking_bronze);
            case SILVER:
                return getString(R.string.award_steps_walking_silver);
            case GOLD:
                return getString(R.string.award_steps_walking_gold);
            default:
                return getString(R.string.award_steps_walking_bronze);
        }
    }

}
