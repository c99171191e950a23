/*
 * Realm-persisted record of a scheduled alarm: its type, display time, repeat interval, exact
 * trigger time and an enabled flag. It implements IRealmRecord, so callers can read and set the id
 * and persist it through save, which hands the object to AlarmNotificationRepository. As in the
 * other Realm models, public accessors forward to realmGet$/realmSet$ methods. Realm proxy
 * subclasses override those methods to read and write the database. No field carries Gson
 * annotations, so this record is local-only.
 */
package de.galtarel.saniq.model.notification;

import de.galtarel.saniq.model.repository.IRealmRecord;
import de.galtarel.saniq.model.repository.notification.AlarmNotificationRepository;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.de_galtarel_saniq_model_notification_AlarmNotificationRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class AlarmNotification extends RealmObject implements IRealmRecord,
        de_galtarel_saniq_model_notification_AlarmNotificationRealmProxyInterface {

    /**
     * Primary key. Saving a record whose id is already stored targets that same row.
     */
    @PrimaryKey
    private long id;

    private boolean enabled;
    /**
     * Both are plain strings, and nothing in this class checks their format.
     */
    private String alarmType, notificationTime;
    /**
     * Stored as a long exactly as given. The class does no unit conversion and no validation, so 0
     * or negative values pass through unchanged.
     */
    private long repeatInterval;
    private long triggerAtMillis;//Exact time alarm was set to become active

    public AlarmNotification() {
        // Only Realm proxy subclasses match and need their object context injected.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getAlarmType() {
        return realmGet$alarmType();
    }

    @Override
    public long getId() {
        return realmGet$id();
    }

    public String getNotificationTime() {
        return realmGet$notificationTime();
    }

    public long getRepeatInterval() {
        return realmGet$repeatInterval();
    }

    public long getTriggerAtMillis() {
        return realmGet$triggerAtMillis();
    }

    public boolean isEnabled() {
        return realmGet$enabled();
    }

    public void setAlarmType(String alarmType) {
        realmSet$alarmType(alarmType);
    }

    public void setEnabled(boolean enabled) {
        realmSet$enabled(enabled);
    }

    @Override
    public void setId(long id) {
        realmSet$id(id);
    }

    public void setNotificationTime(String notificationTime) {
        realmSet$notificationTime(notificationTime);
    }

    public void setRepeatInterval(long repeatInterval) {
        realmSet$repeatInterval(repeatInterval);
    }

    @Override
    public void save() {
        new AlarmNotificationRepository().save(this);
    }

    public void setTriggerAtMillis(long triggerAtMillis) {
        realmSet$triggerAtMillis(triggerAtMillis);
    }

    /**
     * Accessors replaced by database reads and writes in Realm proxy subclasses.
     */
    public String realmGet$alarmType() {
        return alarmType;
    }

    public boolean realmGet$enabled() {
        return enabled;
    }

    public long realmGet$id() {
        return id;
    }

    public String realmGet$notificationTime() {
        return notificationTime;
    }

    public long realmGet$repeatInterval() {
        return repeatInterval;
    }

    public long realmGet$triggerAtMillis() {
        return triggerAtMillis;
    }

    public void realmSet$alarmType(String alarmType) {
        this.alarmType = alarmType;
    }

    public void realmSet$enabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void realmSet$id(long id) {
        this.id = id;
    }

    public void realmSet$notificationTime(String notificationTime) {
        this.notificationTime = notificationTime;
    }

    public void realmSet$repeatInterval(long repeatInterval) {
        this.repeatInterval = repeatInterval;
    }

    public void realmSet$triggerAtMillis(long triggerAtMillis) {
        this.triggerAtMillis = triggerAtMillis;
    }
}
