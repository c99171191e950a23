/*
 * Finds the onboarding goal whose measurementType equals the given type and returns an unmanaged
 * copy of the first match, or null when none exists.
 */
package de.galtarel.saniq.model.repository.coaching;

import android.support.annotation.Nullable;

import de.galtarel.saniq.model.coaching.goals.MeasurementGoalOnboarding;
import de.galtarel.saniq.model.repository.BaseRepository;

import io.realm.RealmQuery;

public class MeasurementGoalOnboardingRepository extends BaseRepository<MeasurementGoalOnboarding> {

    @Nullable
    public MeasurementGoalOnboarding getMeasurementGoalOnboardingByType(String measurementType) {
        RealmQuery query = this.where(MeasurementGoalOnboarding.class)
                .equalTo("measurementType", measurementType);
        if (this.exists(query)) {
            // The query runs on an instance opened by where(), and the copy lets the result be
            // used on its own.
            return getRealm().copyFromRealm((MeasurementGoalOnboarding) query.findFirst());
        }
        return null;
    }
}
