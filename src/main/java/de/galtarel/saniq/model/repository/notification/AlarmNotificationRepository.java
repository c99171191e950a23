/*
 * Reads alarm notifications from Realm by their alarmType field and reports whether any of a given
 * type is enabled. Results are detached copies made with copyFromRealm, so changing them does not
 * alter the stored records.
 */
package de.galtarel.saniq.model.repository.notification;

import android.support.annotation.NonNull;

import de.galtarel.saniq.model.notification.AlarmNotification;
import de.galtarel.saniq.model.repository.BaseRepository;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class AlarmNotificationRepository extends BaseRepository<AlarmNotification> {

    /**
     * Returns true if any notification of the type is enabled. Once set, the flag stays true for
     * the rest of the loop, and an empty list gives false.
     */
    public boolean existisAlarmNotificationByTime(String alarmType) {
        List<AlarmNotification> alarmNotifications = getAlarmNotificationsByType(alarmType);
        boolean anyAlarmNotificationEnabled = false;

        for (AlarmNotification alarmNotification : alarmNotifications) {
            if (anyAlarmNotificationEnabled || alarmNotification.isEnabled()) {
                anyAlarmNotificationEnabled = true;
            }
        }

        return anyAlarmNotificationEnabled;
    }

    @NonNull
    public List<AlarmNotification> getAlarmNotificationsByType(String alarmType) {
        RealmResults<AlarmNotification> alarmNotifications = where(AlarmNotification.class).equalTo("alarmType", alarmType).findAll();
        List<AlarmNotification> rawObjects = new ArrayList<>();

        for (AlarmNotification alarmNotification : alarmNotifications) {
            rawObjects.add(getRealm().copyFromRealm(alarmNotification));
        }

        return rawObjects;
    }
}
