/*
 * Queries and deletes measurement goals by measurement type or weekday. Read results are returned
 * as lists of unmanaged copies, so callers can use them without keeping a Realm instance open.
 */
package de.galtarel.saniq.model.repository.coaching;

import de.galtarel.saniq.model.coaching.goals.MeasurementGoal;
import de.galtarel.saniq.model.repository.BaseRepository;

import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

public class MeasurementGoalRepository extends BaseRepository<MeasurementGoal> {

    public void deleteMeasurementGoalsByType(String measurementType) {
        for (MeasurementGoal measurementGoal : (RealmResults<MeasurementGoal>) this.where(MeasurementGoal.class)
                .equalTo("measurementType", measurementType)
                .findAll()) {
            // Each goal is deleted through the base delete by id, so every match is removed in its
            // own transaction rather than all in one.
            this.delete(MeasurementGoal.class, measurementGoal.getId());
        }
    }

    public List<MeasurementGoal> getGoalsByWeekday(int weekday) {
        RealmResults<MeasurementGoal> results = this.where(MeasurementGoal.class)
                .equalTo("weekday", weekday)
                .sort("weekday", Sort.ASCENDING)
                .findAll();
        List<MeasurementGoal> measurementGoals = new ArrayList<>();
        for (MeasurementGoal measurementGoal : results) {
            // Each result is copied on its own, so the list holds plain objects rather than live
            // Realm results.
            measurementGoals.add(getRealm().copyFromRealm(measurementGoal));
        }
        return measurementGoals;
    }

    /**
     * Returns every goal of the type, in the order Realm returns them; an unknown type gives an
     * empty list.
     */
    public List<MeasurementGoal> getMeasurementGoalsByType(String measurementType) {
        RealmResults<MeasurementGoal> results = this.where(MeasurementGoal.class)
                .equalTo("measurementType", measurementType)
                .findAll();
        List<MeasurementGoal> measurementGoals = new ArrayList<>();
        for (MeasurementGoal measurementGoal : results) {
            measurementGoals.add(getRealm().copyFromRealm(measurementGoal));
        }
        return measurementGoals;
    }

}
