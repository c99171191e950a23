/*
 * Holds a measurement goal picked during onboarding as a Realm record: an amount of measurements
 * of one type per interval string, keyed by a numeric id. Unlike the weekday and time based goals,
 * it has no schedule fields and does not implement IGoal, and save uses the dedicated onboarding
 * repository rather than the generic one.
 */
package de.galtarel.saniq.model.coaching.goals;

import de.galtarel.saniq.model.repository.IRealmRecord;
import de.galtarel.saniq.model.repository.coaching.MeasurementGoalOnboardingRepository;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Measurement goal chosen during onboarding
 */
@SuppressWarnings("squid:S1214")
public class MeasurementGoalOnboarding extends RealmObject implements IRealmRecord {
    @PrimaryKey
    private long id;
    /**
     * Count paired with the interval; no range check is made here, so zero or negative values are
     * stored as given.
     */
    private int amount;
    private String interval;
    private String measurementType;

    @Override
    public long getId() {
        return id;
    }

    public int getAmount() {
        return amount;
    }

    public String getInterval() {
        return interval;
    }

    public String getMeasurementType() {
        return measurementType;
    }

    @Override
    public void setId(long id) {
        this.id = id;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setInterval(String interval) {
        this.interval = interval;
    }

    public void setMeasurementType(String measurementType) {
        this.measurementType = measurementType;
    }

    /**
     * Each call builds a new MeasurementGoalOnboardingRepository and passes this object to its
     * save method.
     */
    @Override
    public void save() {
        MeasurementGoalOnboardingRepository labvalueTypeGoalRepository = new MeasurementGoalOnboardingRepository();
        labvalueTypeGoalRepository.save(this);
    }
}
