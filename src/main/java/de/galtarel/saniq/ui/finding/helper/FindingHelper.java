/*
 * Maps a finding type key to its display word, taken from a caller-supplied array ordered finding,
 * emergency plan, info material, misc.
 */
package de.galtarel.saniq.ui.finding.helper;

import android.support.annotation.NonNull;

public final class FindingHelper {

    private FindingHelper() {
        throw new IllegalStateException("Utility class");
    }

    @NonNull
    public static String mapFindingTypeToWord(@NonNull String[] indicationsTypes, @NonNull String type) {
        switch (type) {
            case "finding":
                return indicationsTypes[0];
            case "emergency_plan":
                return indicationsTypes[1];
            case "info_material":
                return indicationsTypes[2];
            case "misc":
                return indicationsTypes[3];
            default:
                // Unknown keys fall back to the first word, and so do case variants such as
                // "Misc".
                return indicationsTypes[0];
        }
    }
}
