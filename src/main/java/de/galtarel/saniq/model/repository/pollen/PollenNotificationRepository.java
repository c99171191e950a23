/*
 * Persists pollen notification settings matched by name. Saving a name that is already stored
 * copies the stored record, changes only its enabled flag and saves it back, so its other stored
 * fields keep their values. Unknown names are saved as given. Lookups return either detached
 * copies of the enabled entries or the first entry with a given name.
 */
package de.galtarel.saniq.model.repository.pollen;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.galtarel.saniq.model.pollen_dispersal.pollen_notification.PollenNotification;
import de.galtarel.saniq.model.repository.BaseRepository;

import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class PollenNotificationRepository extends BaseRepository<PollenNotification> {

    public void createOrUpdateNotification(PollenNotification pollenNotification) {
        RealmQuery<PollenNotification> pollenNotificationRealmQuery = where(PollenNotification.class).equalTo("name", pollenNotification.getName());
        if (exists(pollenNotificationRealmQuery)) {
            // The copy taken from Realm, not the incoming object, is what gets saved, so only
            // isEnabled is taken from the caller.
            PollenNotification existingPollenNotification = getRealm().copyFromRealm(pollenNotificationRealmQuery.findFirst());
            existingPollenNotification.setEnabled(pollenNotification.isEnabled());
            save(existingPollenNotification);
        } else {
            save(pollenNotification);
        }
    }

    @Nullable
    public PollenNotification getByName(String name) {
        // Unlike getEnabledNotifications, this returns the object findFirst yields rather than a
        // copyFromRealm copy. It returns null when no entry has the name.
        return getRealm()
                .where(PollenNotification.class)
                .equalTo("name", name)
                .findFirst();
    }

    @NonNull
    public List<PollenNotification> getEnabledNotifications() {
        RealmResults<PollenNotification> pollenNotifications = where(PollenNotification.class).equalTo("isEnabled", true).findAll();
        List<PollenNotification> rawObjects = new ArrayList<>();

        // Each result is copied out of Realm, so callers get plain objects detached from the
        // database.
        for (PollenNotification pollenNotification : pollenNotifications) {
            rawObjects.add(getRealm().copyFromRealm(pollenNotification));
        }

        return rawObjects;
    }
}
