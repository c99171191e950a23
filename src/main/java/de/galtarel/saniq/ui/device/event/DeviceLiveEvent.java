package de.galtarel.saniq.ui.device.event;

import de.galtarel.saniq.model.peripheral.Device;

/**
 * A value the device shows while the measurement is still running, with its unit.
 */
public class DeviceLiveEvent {
    private final Device device;
    private final float value;
    private final String valueType;

    public DeviceLiveEvent(Device device, float value, String valueType) {
        this.device = device;
        this.value = value;
        this.valueType = valueType;
    }

    public Device getDevice() {
        return device;
    }

    public float getValue() {
        return value;
    }

    public String getValueType() {
        return valueType;
    }
}
