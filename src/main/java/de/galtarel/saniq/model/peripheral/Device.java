/*
 * A paired peripheral record stored in Realm, keyed by a long id, with MAC address, Bluetooth
 * name, device id, display name and a connection flag. The connectors read the MAC and Bluetooth
 * name to reach the hardware and the name to label results. save hands the whole object to a new
 * DeviceRepository on each call.
 */
package de.galtarel.saniq.model.peripheral;

import de.galtarel.saniq.model.repository.IRealmRecord;
import de.galtarel.saniq.model.repository.peripheral.DeviceRepository;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Model describing a paired peripheral device, stored in Realm.
 *
 */
public class Device extends RealmObject implements IRealmRecord {

    /**
     * Realm primary key; neither constructor sets it, so it stays 0 until setId is called.
     */
    @PrimaryKey
    private long id;

    private String deviceId;
    private String deviceName;
    private String deviceMac;
    private String deviceBluetoothName;
    private boolean isConnected;

    /**
     * Realm needs the no-argument constructor, which leaves every field at its default.
     */
    public Device() {} // Needed by realm

    /**
     * Parameter order is MAC, Bluetooth name, id, name, which differs from the field order;
     * isConnected starts false.
     */
    public Device(String anMac, String aBluetoothName, String anId, String aName) {
        deviceId = anId;
        deviceName = aName;
        deviceMac = anMac;
        deviceBluetoothName = aBluetoothName;
    }

    public String getDeviceBluetoothName() {
        return deviceBluetoothName;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceMac() {
        return deviceMac;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public long getId() {
        return id;
    }

    public boolean isConnected() {
        return isConnected;
    }

    public void save() {
        new DeviceRepository().save(this);
    }

    public void setConnected(boolean connected) {
        isConnected = connected;
    }

    public void setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setId(long id) {
        this.id = id;
    }
}
