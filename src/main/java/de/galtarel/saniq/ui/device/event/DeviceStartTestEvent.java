/*
 * Declares an empty class whose instances carry no data, so only their type tells them apart.
 */
package de.galtarel.saniq.ui.device.event;

public class DeviceStartTestEvent {
}
