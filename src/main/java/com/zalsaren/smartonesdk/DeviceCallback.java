package com.zalsaren.smartonesdk;

/**
 * Events of a connected SmartOne during a test, set with Device.setDeviceCallback.
 */
public interface DeviceCallback {

	void testStarted(Device device);

	void testRestarted(Device device);

	void testStopped(Device device);

	/** One flow sample; firstPackage is true for the first sample after a start, restart or stop. */
	void flowUpdated(Device device, float flow, int volumeStep, boolean firstPackage);

	void resultsUpdated(Results results);

	void softwareUpdateProgress(float progress, Device.UpdateStatus status, String message);
}
