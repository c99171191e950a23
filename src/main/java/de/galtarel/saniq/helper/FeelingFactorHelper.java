package de.galtarel.saniq.helper;

import android.content.Context;
import android.support.annotation.NonNull;

import de.galtarel.saniq.R;

/**
 * Offers methods for parsing feeling factors
 */
public final class FeelingFactorHelper {

    private FeelingFactorHelper() {
        throw new IllegalStateException("Utility class");
    }

    /**
     * Retrieves the string resource id for the level of a factor
     *
     * @param factorId level of the factor
     * @return string resource id describing the level
     */
    public static int getFeelingFactorLevelResourceTextId(int factorId) {
        // Only levels 1 to 3 have their own text; 0, negatives and anything above 3 map to "none".
        if (factorId == 1) {
            return R.string.dialog_context_feedback_slight;
        } else if (factorId == 2) {
            return R.string.dialog_context_feedback_middle;
        } else if (factorId == 3) {
            return R.string.dialog_context_feedback_heavy;
        }
        return R.string.dialog_context_feedback_none;
    }

    /**
     * Retrieves the string-value-resource of a factor by its name to show in in the correct language
     *
     * @param factorName name of the factor, e.g. COUGH
     * @return name of the factor in the preferred language, or the given name if unknown
     */
    public static String getFeelingFactorResourceTextId(@NonNull String factorName) {
        // Names must match exactly, case included, with spellings such as BREATHLESSNES kept as
        // they stand. Unknown names come back unchanged and untranslated. ContextHelper must
        // already hold a Context.
        int id;
        Context context = ContextHelper.getInstance().getContext();

        switch (factorName) {
            case "BREATHLESSNES":
                id = R.string.dialog_context_feedback_btn1;
                break;
            case "COUGH":
                id = R.string.dialog_context_feedback_btn2;
                break;
            case "WHEEZING":
                id = R.string.dialog_context_feedback_btn3;
                break;
            case "TIGHTNESS":
                id = R.string.dialog_context_feedback_btn4;
                break;
            case "SPUTUM":
                id = R.string.dialog_context_feedback_btn5;
                break;
            case "STOMACH_BURN":
                id = R.string.dialog_context_feedback_btn6;
                break;
            case "STRESS":
                id = R.string.stress;
                break;
            case "INFECTION":
                id = R.string.infection;
                break;
            case "TIREDNESS":
                id = R.string.tiredness;
                break;
            case "ANXIETY_STATE":
                id = R.string.anxiety_state;
                break;
            case "LABOUR":
                id = R.string.labour;
                break;
            case "SPORTS":
                id = R.string.sports;
                break;
            default: return factorName;
        }

        return context.getString(id);
    }
}
