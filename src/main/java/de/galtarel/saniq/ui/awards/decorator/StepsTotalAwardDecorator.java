/*
 * Measures progress toward the total-steps award by summing every "step" measurement from this
 * decorator's own MeasurementRepository. It compares that sum with a fixed step count for the
 * level: one, two or three million. The percentage uses the numeric threshold alone. The progress
 * text pairs the capped step count with a string resource for the level instead of the raw
 * threshold number. Each call rereads and re-sums all measurements.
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
 * Decorator for the Steps total award.
 */
public class StepsTotalAwardDecorator extends AwardDecorator {

    private final MeasurementRepository measurementRepository;

    /**
     * Instantiates a new Steps total award decorator.
     */
    public StepsTotalAwardDecorator() {
        super(EAwardType.STEPS_TOTAL);
        measurementRepository = new MeasurementRepository();
    }

    @Override
    public int getAwardProgress(EAwardLevel level) {
        int totalSteps = getConsecutiveStepsTotal(level);

        // Only bronze, silver and gold have a positive threshold, so any other level returns 0
        // without dividing. Converting the sum to double keeps the fraction. For example, 250,000
        // steps toward bronze's 1,000,000 gives 25, and 2,500,000 steps toward bronze gives 250,
        // since nothing clamps the result.
        if (totalSteps > 0) {
            double consecutiveSteps = getConsecutiveSteps();

            return (int) (consecutiveSteps / totalSteps * 100);
        }

        return 0;
    }

    @Override
    public String getAwardProgressText(EAwardLevel level) {
        int consecutiveSteps = getConsecutiveSteps();
        int totalSteps = getConsecutiveStepsTotal(level);
        String totalTextSteps = getConsecutiveStepsTotalString(level);

        // Clamps the displayed count to the threshold so the text never shows more steps than the
        // goal. The format receives the count as a number and the goal as the localized string
        // from the level lookup.
        if (consecutiveSteps >= totalSteps) {
            consecutiveSteps = totalSteps;
        }
        return String.format(Locale.getDefault(), getString(R.string.award_steps_total_progress), consecutiveSteps, totalTextSteps);
    }

    @Override
    public int getAwardTitleId() {
        return R.string.award_steps_total;
    }

    @Override
    public int getImageResource() {
        return R.drawable.schritte_millionaer;
    }

    @Override
    public int getLevelAwardDrawableResource(EAwardLevel level) {
        try {
            return ContextHelper.getInstance().getIdByString(String.format("%s_%s", "walking", level.toString()), R.drawable.class);
        } catch (ResourceNotFoundException e) {
            return 0;
        }
    }

    private int getConsecutiveSteps() {
        // Each stored step value is added into an int, so the sum starts fresh at 0 on every call
        // and stays 0 when there are no measurements.
        int totalSteps = 0;

        for (IMeasurement measurement : measurementRepository.getMeasurements("step")) {
            totalSteps += measurement.getValue();
        }

        return totalSteps;
    }

    private int getConsecutiveStepsTotal(EAwardLevel level) {
        switch (level) {
            case BRONZE:
                return 1000000;
            case SILVER:
                return 2000000;
            case GOLD:
                return 3000000;
            default:
                return 0;
        }
    }

    /**
     * Any level other than the three named ones gets the bronze string. The numeric threshold for
     * such a level is 0.
     */
    private String getConsecutiveStepsTotalString(EAwardLevel level) {
        switch (level) {
            case BRONZE:
                return getString(R.string.award_steps_total_bronze);
            case SILVER:
                return getString(R.string.award_steps_total_silver);
            case GOLD:
                return getString(R.string.award_steps_total_gold);
            default:
                return getString(R.string.award_steps_total_bronze);
        }
    }

}
