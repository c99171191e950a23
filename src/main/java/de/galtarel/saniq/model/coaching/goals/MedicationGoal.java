/*
 * Records when a patient should take one medication as a Realm record: a weekday number and a time
 * string tied to a medication by its id. Weekday and time are exposed through IGoal like the
 * measurement goal, and save passes the object to a new generic repository each call.
 */
package de.galtarel.saniq.model.coaching.goals;

import de.galtarel.saniq.model.repository.BaseRepository;
import de.galtarel.saniq.model.repository.IRealmRecord;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Goal which stores info about when a patient has to take meds
 */
@SuppressWarnings("squid:S1214")
public class MedicationGoal extends RealmObject implements IGoal, IRealmRecord {
    @PrimaryKey
    private long id;
    /**
     * Refers to the medication by id only; nothing here checks that a medication with this id
     * exists.
     */
    private long medicationId;
    private int weekday;
    private String time;

    @Override
    public long getId() {
        return id;
    }

    public long getMedicationId() {
        return medicationId;
    }

    @Override
    public int getWeekday() {
        return weekday;
    }

    @Override
    public String getTime() {
        return time;
    }

    @Override
    public void setId(long id) {
        this.id = id;
    }

    public void setMedicationId(long medicationId) {
        this.medicationId = medicationId;
    }

    public void setWeekday(int weekday) {
        this.weekday = weekday;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * A new BaseRepository is created for every save.
     */
    @Override
    public void save() {
        BaseRepository<MedicationGoal> medicationGoalRepository = new BaseRepository<>();
        medicationGoalRepository.save(this);
    }
}
