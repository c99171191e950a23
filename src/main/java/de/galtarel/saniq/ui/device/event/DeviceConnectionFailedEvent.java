package de.galtarel.saniq.ui.device.event;

/**
 * Posted when a connection to a device could not be made or broke off during a test.
 */
public class DeviceConnectionFailedEvent {
}
