/*
 * Realm-stored daily step goal for the activity coaching, with a creation date and an id as
 * primary key. save hands the object to a generic repository.
 */
package de.galtarel.saniq.model.coaching;

import de.galtarel.saniq.model.repository.BaseRepository;
import de.galtarel.saniq.model.repository.IRealmRecord;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

/**
 * The activity coaching: the number of steps to walk every day.
 */
public class CoachingActivity extends RealmObject implements IRealmRecord, ICoaching {
    /**
     * Realm requires the primary key to be unique across all CoachingActivity objects, so each
     * record needs its own id.
     */
    @PrimaryKey
    private long id;
    /**
     * Realm uses the field name as the column name, so renaming this field changes the schema and
     * needs a migration.
     */
    private int dialyStepCount;
    private Date createdAt;

    @Override
    public Date getCreatedAt() {
        return createdAt;
    }

    public int getDialyStepCount() {
        return dialyStepCount;
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public void save() {
        new BaseRepository<CoachingActivity>().save(this);
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public void setDialyStepCount(int dialyStepCount) {
        this.dialyStepCount = dialyStepCount;
    }

    @Override
    public void setId(long id) {
        this.id = id;
    }
}
