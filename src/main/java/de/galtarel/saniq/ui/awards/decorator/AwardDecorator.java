package de.galtarel.saniq.ui.awards.decorator;

import android.support.annotation.NonNull;

import de.galtarel.saniq.R;
import de.galtarel.saniq.helper.ContextHelper;
import de.galtarel.saniq.model.coaching.awards.Award;
import de.galtarel.saniq.model.coaching.awards.EAwardLevel;
import de.galtarel.saniq.model.coaching.awards.EAwardType;
import de.galtarel.saniq.model.repository.coaching.AwardRepository;

import java.util.List;

/**
 * Wrapper class for encapsulating awards.
 */
public abstract class AwardDecorator {
    /**
     * Fixed by each subclass constructor; every repository lookup in this class filters on it.
     */
    protected final EAwardType awardType;
    protected final AwardRepository awardRepository;

    /**
     * Instantiates a new Award decorator.
     *
     * @param type The type of award for this decorator.
     */
    public AwardDecorator(EAwardType type) {
        awardType = type;
        // Each decorator builds its own repository, so each factory call below also creates a new
        // one.
        awardRepository = new AwardRepository();
    }
    
    /**
     * Returns the progress towards the specified award level in percent.
     *
     * @param level The level of the award.
     * @return The progress in percent.
     */
    public abstract int getAwardProgress(EAwardLevel level);

    /**
     * Returns a progress string.
     *
     * @param level The next award level for showing a progress string in the correct context.
     * @return A string with progress information.
     */
    public abstract String getAwardProgressText(EAwardLevel level);

    /**
     * Returns the resource of the award image (background).
     *
     * @return The image resource of the award.
     */
    public abstract int getImageResource();

    /**
     * Returns the resource id of the specified award title.
     *
     * @return The resource id of the title.
     */
    public abstract int getAwardTitleId();

    /**
     * Returns the drawable resource id of a drawable specified by the given enum.
     *
     * @param level The award level for deciding which image to return, e.g. bronze or silver.
     * @return An id of a resource.
     */
    public abstract int getLevelAwardDrawableResource(EAwardLevel level);

    /**
     * Return the resource id for the localized level.
     *
     * @param level The award level for deciding which string to return, e.g. bronze or silver.
     * @return An id of a resource.
     */
    public int getLevelStringResource(EAwardLevel level) {
        // A null level throws NullPointerException from the enum switch; any level other than
        // these three yields 0, meaning no string resource.
        switch (level) {
            case BRONZE:
                return R.string.bronze;
            case SILVER:
                return R.string.silver;
            case GOLD:
                return R.string.gold;
            default:
                return 0;
        }
    }

    /**
     * Gets the award count of the specified level.
     *
     * @param level The level of the award.
     * @return The count of this award.
     */
    public int getAwardCount(EAwardLevel level) {
        int count = 0;

        for (Award award : awardRepository.getAwardsByType(awardType)) {
            // Compares the stored level string with level.toString() ignoring case, so values
            // differing only in case still count; every matching award adds one, duplicates
            // included.
            count += award.getLevel().equalsIgnoreCase(level.toString()) ? 1 : 0;
        }

        return count;
    }

    /**
     * Gets the next award level.
     * The highest level is gold, so it will never return a higher value.
     *
     * @return The next award level, never returns null.
     */
    public EAwardLevel getNextAwardLevel() {
        List<Award> localAwards = awardRepository.getAwardsByType(awardType);

        // No award of this type exists yet, so the first level to reach is bronze.
        if (localAwards.isEmpty()) {
            return EAwardLevel.BRONZE;
        } else {
            // The newest award is taken to be the last element, so the result depends on the order
            // the repository returns.
            EAwardLevel newestAwardLevel = EAwardLevel.fromString(localAwards.get(localAwards.size() - 1).getLevel());

            return getNextLevel(newestAwardLevel);
        }
    }

    /**
     * Gets the corresponding decorator for the specified award type.
     *
     * @param awardType The type to return the corresponding decorator for.
     * @return An instance of the corresponding AwardDecorator.
     */
    @NonNull
    public static AwardDecorator getAwardDecoratorFromAwardType(EAwardType awardType) {
        // ACTIVITY and any unlisted type both get the fitness decorator, so this never returns
        // null; a null type throws NullPointerException.
        switch (awardType) {
            case ACTIVITY:
                return new FitnessproAwardDecorator();
            case MEASUREMENTS:
                return new MeasurementManagerAwardDecorator();
            case MEDICATION:
                return new MedicationAwardDecorator();
            case STEPS_TOTAL:
                return new StepsTotalAwardDecorator();
            case STEPS_WALKING:
                return new StepsWalkingAwardDecorator();
            case RUNNING_DISTANCE:
                return new RunningDistanceAwardDecorator();
            case LEARNING:
                return new LearningAwardDecorator();
            default:
                return new FitnessproAwardDecorator();
        }
    }

    /**
     * Gets the next award level of the specified level.
     * The highest level is gold, so it will never return a higher value.
     *
     * @param currentAwardLevel The current award level.
     * @return The next award level, never returns null.
     */
    private EAwardLevel getNextLevel(EAwardLevel currentAwardLevel) {
        // Gold maps to itself so the chain stops there: BRONZE to SILVER to GOLD to GOLD.
        switch (currentAwardLevel) {
            case SILVER:
                return EAwardLevel.GOLD;
            case BRONZE:
                return EAwardLevel.SILVER;
            case GOLD:
                return EAwardLevel.GOLD;
            default:
                return EAwardLevel.BRONZE;
        }
    }

    /**
     * Helper method for accessing Resources.
     *
     * @param resId the resource id
     * @return the correspondig string
     */
    public String getString(int resId) {
        // Resolved through the shared context on every call, so ContextHelper must hold a context
        // before any text is built.
        return ContextHelper.getInstance().getContext().getString(resId);
    }
}
