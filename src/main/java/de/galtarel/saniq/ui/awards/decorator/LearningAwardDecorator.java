/*
 * Gives the learning-type award its title, background image, per-level medal drawable and progress
 * line on top of the AwardDecorator base. The base class holds the award type passed up here and
 * reads stored awards of that type when it counts awards or picks the next level.
 */
package de.galtarel.saniq.ui.awards.decorator;

import de.galtarel.saniq.R;
import de.galtarel.saniq.helper.ContextHelper;
import de.galtarel.saniq.helper.exception.ResourceNotFoundException;
import de.galtarel.saniq.model.coaching.awards.EAwardLevel;
import de.galtarel.saniq.model.coaching.awards.EAwardType;

/**
 * Decorator for the Learning award.
 */
public class LearningAwardDecorator extends AwardDecorator {
    /**
     * Instantiates a new Learning award decorator.
     */
    public LearningAwardDecorator() {
        super(EAwardType.LEARNING);
    }

    @Override
    public int getAwardProgress(EAwardLevel level) {
        // TODO: Calculate award progress for learning award.
        return 0;
    }

    @Override
    public String getAwardProgressText(EAwardLevel level) {
        // Begins at 0 because the switch has no default, so any level other than bronze, silver or
        // gold shows a maximum of 0. Bronze targets 2, silver 4 and gold 8.
        int maxAwards = 0;

        switch (level) {
            case BRONZE:
                maxAwards = 2;
                break;
            case SILVER:
                maxAwards = 4;
                break;
            case GOLD:
                maxAwards = 8;
                break;
        }

        // TODO: Calculate awarded bronze awards for this award.
        return String.format(getString(R.string.award_learning_progress), 0, maxAwards);
    }

    @Override
    public int getAwardTitleId() {
        return R.string.award_learning;
    }

    @Override
    public int getImageResource() {
        return R.drawable.atem_experte;
    }

    @Override
    public int getLevelAwardDrawableResource(EAwardLevel level) {
        try {
            // Looks up a drawable named from a fixed prefix, an underscore and the level's string
            // form. A missing resource is caught and turned into 0, which callers must read as
            // having no drawable.
            return ContextHelper.getInstance().getIdByString(String.format("%s_%s", "learning", level.toString()), R.drawable.class);
        } catch (ResourceNotFoundException e) {
            return 0;
        }
    }
}
