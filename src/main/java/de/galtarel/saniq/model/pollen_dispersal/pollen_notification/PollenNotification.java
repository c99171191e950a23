/*
 * Realm-stored setting for one pollen notification, holding its id, name and enabled flag. save()
 * hands the object itself to PollenNotificationRepository.createOrUpdateNotification, so nothing
 * is persisted until it is called.
 */
package de.galtarel.saniq.model.pollen_dispersal.pollen_notification;

import de.galtarel.saniq.model.repository.IRealmRecord;
import de.galtarel.saniq.model.repository.pollen.PollenNotificationRepository;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class PollenNotification extends RealmObject implements IRealmRecord {

    /**
     * Realm primary key, so no two stored records of this class can share an id.
     */
    @PrimaryKey
    private long id;

    private String name;
    private boolean isEnabled;

    /**
     * Realm needs a public no-argument constructor to create managed instances.
     */
    public PollenNotification() {
    }

    /**
     * Values go through the setters, the same path later updates use.
     */
    public PollenNotification(long id, String name, boolean isEnabled) {
        setId(id);
        setName(name);
        setEnabled(isEnabled);
    }

    @Override
    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isEnabled() {
        return isEnabled;
    }

    @Override
    public void save() {
        new PollenNotificationRepository().createOrUpdateNotification(this);
    }

    public void setEnabled(boolean enabled) {
        isEnabled = enabled;
    }

    @Override
    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

}
