/*
 * Persists one scheduled measurement as a Realm record: a weekday number, a time string and a
 * measurement type string, keyed by a numeric id. Callers fill the fields through the setters and
 * then call save, which passes the whole object to a newly created generic repository.
 */
package de.galtarel.saniq.model.coaching.goals;

import de.galtarel.saniq.model.repository.BaseRepository;
import de.galtarel.saniq.model.repository.IRealmRecord;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Goal for time based measurement of vital parameters
 */
@SuppressWarnings("squid:S1214")
public class MeasurementGoal extends RealmObject implements IGoal, IRealmRecord {
    /**
     * Realm primary key, so each stored measurement goal needs its own value.
     */
    @PrimaryKey
    private long id;
    private int weekday;
    private String time;
    private String measurementType;

    @Override
    public long getId() {
        return id;
    }

    @Override
    public int getWeekday() {
        return weekday;
    }

    @Override
    public String getTime() {
        return time;
    }

    public String getMeasurementType() {
        return measurementType;
    }

    @Override
    public void setId(long id) {
        this.id = id;
    }

    public void setWeekday(int weekday) {
        this.weekday = weekday;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setMeasurementType(String measurementType) {
        this.measurementType = measurementType;
    }

    /**
     * Builds a new BaseRepository on each call, so no repository state carries over between saves.
     */
    @Override
    public void save() {
        BaseRepository<MeasurementGoal> measurementGoalRepository = new BaseRepository<>();
        measurementGoalRepository.save(this);
    }
}
