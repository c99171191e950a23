/*
 * Holds one immutable reading: a float weight and the name of the device it came from. Both are
 * set once in the constructor and read through getters.
 */
package de.galtarel.saniq.ui.device.event.devices;

public class BeurerBF710MeasurementEvent {
    private final float weight;
    private final String deviceName;

    public BeurerBF710MeasurementEvent(float weight, String deviceName) {
        this.weight = weight;
        this.deviceName = deviceName;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public float getWeight() {
        return weight;
    }
}
