/*
 * Realm-stored settings of the measurement coaching: a reminder switch and a motivation switch,
 * plus a creation date and an id as primary key. save stores the object through the generic
 * repository.
 */
package de.galtarel.saniq.model.coaching;

import de.galtarel.saniq.model.repository.BaseRepository;
import de.galtarel.saniq.model.repository.IRealmRecord;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

/**
 * The measurement coaching: whether the patient is reminded and motivated.
 */
public class CoachingMeasurement extends RealmObject implements IRealmRecord, ICoaching {
    /**
     * Realm requires the primary key to be unique across all CoachingMeasurement objects.
     */
    @PrimaryKey
    private long id;
    /**
     * Both flags start as false in a new object until they are set.
     */
    private boolean reminderEnabled;
    private boolean motivationEnabled;
    /**
     * Nothing here fills createdAt, so it stays null until setCreatedAt is called.
     */
    private Date createdAt;

    @Override
    public Date getCreatedAt() {
        return createdAt;
    }

    @Override
    public long getId() {
        return id;
    }

    public boolean isMotivationEnabled() {
        return motivationEnabled;
    }

    public boolean isReminderEnabled() {
        return reminderEnabled;
    }

    @Override
    public void save() {
        new BaseRepository<CoachingMeasurement>().save(this);
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    @Override
    public void setId(long id) {
        this.id = id;
    }

    public void setMotivationEnabled(boolean motivationEnabled) {
        this.motivationEnabled = motivationEnabled;
    }

    public void setReminderEnabled(boolean reminderEnabled) {
        this.reminderEnabled = reminderEnabled;
    }
}
