/*
 * Keeps devices in Realm with a numeric primary key from AutoIncrementer, while lookups and
 * deletion go by the deviceId string.
 */
package de.galtarel.saniq.model.repository.peripheral;

import android.support.annotation.Nullable;

import de.galtarel.saniq.model.peripheral.Device;
import de.galtarel.saniq.model.repository.AutoIncrementer;
import de.galtarel.saniq.model.repository.BaseRepository;

import io.realm.RealmQuery;

public class DeviceRepository extends BaseRepository<Device> {
    private static final String TAG = DeviceRepository.class.getName();

    /**
     * Only a deviceId that is not stored yet gets the next primary key. For a known deviceId, the
     * id is left as passed in.
     */
    public void createOrUpdateDevice(Device device) {
        Device existingDevice = getDeviceById(device.getDeviceId());
        if (existingDevice == null) {
            device.setId(AutoIncrementer.getNextPrimaryKey(Device.class));
        }

        save(device);
    }

    /**
     * Deletes every device with that deviceId in one transaction; if nothing matches, nothing is
     * deleted.
     */
    public void deleteDeviceById(String deviceId) {
        getRealm().executeTransaction((realmInstance) -> where(Device.class)
                .equalTo("deviceId", deviceId)
                .findAll()
                .deleteAllFromRealm());
    }

    @Nullable
    public Device getDevice() {
        return first(Device.class);
    }

    @Nullable
    public Device getDeviceById(String deviceId) {
        RealmQuery<Device> deviceRealmQuery = where(Device.class).equalTo("deviceId", deviceId);
        if (exists(deviceRealmQuery)) {
            // Returns a detached copy, so edits to it are persisted only by saving it again, for
            // example through createOrUpdateDevice.
            return getRealm().copyFromRealm(deviceRealmQuery.findFirst());
        } else {
            return null;
        }
    }

    /**
     * Counts the stored devices without loading them.
     */
    public long getSize() {
        return where(Device.class).count();
    }
}
