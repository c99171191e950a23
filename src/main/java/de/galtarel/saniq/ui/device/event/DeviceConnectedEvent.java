package de.galtarel.saniq.ui.device.event;

import de.galtarel.saniq.model.peripheral.Device;

/**
 * Posted when the link to the given device has been established.
 */
public class DeviceConnectedEvent {
    private final Device device;

    public DeviceConnectedEvent(Device device) {
        this.device = device;
    }

    public Device getDevice() {
        return device;
    }
}
