/*
 * Turns stored distance measurements into progress toward the running-distance award. Every call
 * reads all measurements of the "distance" kind from this decorator's own MeasurementRepository
 * and sums them, then compares the sum with a fixed meter threshold for the level. Both the
 * percentage and the text use that threshold, and the text also adds a string that depends on the
 * level. Nothing is cached, so each call repeats the repository read.
 */
package de.galtarel.saniq.ui.awards.decorator;

import de.galtarel.saniq.R;
import de.galtarel.saniq.helper.ContextHelper;
import de.galtarel.saniq.helper.exception.ResourceNotFoundException;
import de.galtarel.saniq.model.coaching.awards.EAwardLevel;
import de.galtarel.saniq.model.coaching.awards.EAwardType;
import de.galtarel.saniq.model.measurements.IMeasurement;
import de.galtarel.saniq.model.repository.measurement.MeasurementRepository;

import java.util.Locale;

/**
 * Decorator for the Running distance award.
 */
public class RunningDistanceAwardDecorator extends AwardDecorator {

    private final MeasurementRepository measurementRepository;

    /**
     * Instantiates a new Running distance award decorator.
     */
    public RunningDistanceAwardDecorator() {
        super(EAwardType.RUNNING_DISTANCE);
        measurementRepository = new MeasurementRepository();
    }

    @Override
    public int getAwardProgress(EAwardLevel level) {
        int totalMeters = getConsecutiveTotalMeters(level);

        // A level with no threshold returns 0 here, which also keeps the division below from
        // running on zero. The sum is widened to double so the ratio is not cut to 0 by integer
        // division. For example, 10,548 m toward bronze's 21,097 gives 49.99, which the cast
        // truncates to 49. Nothing caps the result, so it passes 100 once the sum exceeds the
        // threshold.
        if (totalMeters > 0) {
            double consecutiveMeters = getConsecutiveMeters();

            return (int) (consecutiveMeters / totalMeters * 100);
        }

        return 0;
    }

    @Override
    public String getAwardProgressText(EAwardLevel level) {
        int consecutiveMeters = getConsecutiveMeters();
        int totalMeters = getConsecutiveTotalMeters(level);

        // Caps the displayed distance at the threshold, so 50,000 m toward silver prints 42,195 of
        // 42,195. The percentage method applies no such cap.
        if (consecutiveMeters >= totalMeters) {
            consecutiveMeters = totalMeters;
        }
        return String.format(Locale.getDefault(), getString(R.string.award_running_distance_progress), consecutiveMeters, totalMeters, getCorrespondigString(level));
    }

    @Override
    public int getAwardTitleId() {
        return R.string.award_running_distance;
    }

    @Override
    public int getImageResource() {
        return R.drawable.marathonlaufer;
    }

    @Override
    public int getLevelAwardDrawableResource(EAwardLevel level) {
        try {
            return ContextHelper.getInstance().getIdByString(String.format("%s_%s", "running", level.toString()), R.drawable.class);
        } catch (ResourceNotFoundException e) {
            return 0;
        }
    }

    private int getConsecutiveMeters() {
        // The values of all distance measurements are added into an int total on each call. With
        // no measurements, the total is 0.
        int totalMeters = 0;

        for (IMeasurement measurement : measurementRepository.getMeasurements("distance")) {
            totalMeters += measurement.getValue();
        }

        return totalMeters;
    }

    private int getConsecutiveTotalMeters(EAwardLevel level) {
        switch (level) {
            case BRONZE:
                return 21097;
            case SILVER:
                return 42195;
            case GOLD:
                return 84390;
            default:
                return 0;
        }
    }

    /**
     * Falls back to the bronze string for any other level. The numeric threshold, by contrast,
     * falls back to 0.
     */
    private String getCorrespondigString(EAwardLevel level) {
        switch (level) {
            case BRONZE:
                return getString(R.string.award_running_distance_bronze);
            case SILVER:
                return getString(R.string.award_running_distance_silver);
            case GOLD:
                return getString(R.string.award_running_distance_gold);
            default:
                return getString(R.string.award_running_distance_bronze);
        }
    }
}
