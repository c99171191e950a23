package de.galtarel.saniq.ui.device.event;

/**
 * Posted when the device reports that the running test has stopped.
 */
public class DeviceStopTestEvent {
}
