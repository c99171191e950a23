package com.zalsaren.smartonesdk;

/**
 * Bluetooth state, discovery and connection events of the DeviceManager, set with
 * DeviceManager.setDeviceManagerCallback.
 */
public interface DeviceManagerCallback {

	void bluetoothLowEnergieIsNotSupported();

	void bluetoothIsPoweredOFF();

	void accessCoarseLocationPermissionRequired();

	void deviceDiscovered(DeviceInfo deviceInfo);

	void deviceConnected(Device device);

	void deviceConnectionFailed(DeviceInfo deviceInfo);

	void deviceDisconnected(Device device);
}
