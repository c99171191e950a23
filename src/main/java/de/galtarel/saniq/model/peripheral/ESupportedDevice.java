/*
 * Lists the supported device kinds, each pairing an id string with a Bluetooth name prefix;
 * fromString maps an id back to its constant, falling back to UNKNOWN.
 */
package de.galtarel.saniq.model.peripheral;

public enum ESupportedDevice {
    MIR_SMART_ONE ("MIR_SMARTONE", "SO-004"),
    BEURER_BF710("BEURER_BF710", "Beurer BF710"),
    UNKNOWN ("UNKNOWN", "unknown");

    private String bluetoothPrefix;
    private String deviceId;

    ESupportedDevice(String anId, String aBluetoothPrefix) {
        deviceId = anId;
        bluetoothPrefix = aBluetoothPrefix;
    }

    /**
     * Compares ids ignoring case, so "beurer_bf710" returns BEURER_BF710; null or any unmatched
     * string returns UNKNOWN.
     */
    public static ESupportedDevice fromString(String aDeviceId) {
        for(ESupportedDevice device : ESupportedDevice.values()) {
            if(device.deviceId.equalsIgnoreCase(aDeviceId)) {
                return device;
            }
        }
        return UNKNOWN;
    }

    public String getBluetoothPrefix() {
        return bluetoothPrefix;
    }

    @Override
    public String toString() {
        // Returns the id rather than the constant name, so fromString(x.toString()) gives back x.
        return deviceId;
    }
}
