/*
 * Paired getter and setter for each persisted AlarmNotification field, through which Realm reads
 * and writes a managed one.
 */
package io.realm;

/**
 * Accessors of AlarmNotification that a managed proxy overrides: the model's own realmGet$/realmSet$ pairs.
 */
public interface de_galtarel_saniq_model_notification_AlarmNotificationRealmProxyInterface {
    public String realmGet$alarmType();
    public void realmSet$alarmType(String value);
    public boolean realmGet$enabled();
    public void realmSet$enabled(boolean value);
    public long realmGet$id();
    public void realmSet$id(long value);
    /**
     * The notification time is kept as a String next to the two long values; the interface fixes
     * only the types.
     */
    public String realmGet$notificationTime();
    public void realmSet$notificationTime(String value);
    public long realmGet$repeatInterval();
    public void realmSet$repeatInterval(long value);
    public long realmGet$triggerAtMillis();
    public void realmSet$triggerAtMillis(long value);
}
