package de.galtarel.saniq.ui.device.event;

/**
 * Posted when the link to a device has been lost.
 */
public class DeviceDisconnectedEvent {
}
