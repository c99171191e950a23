package com.zalsaren.smartonesdk;

import android.content.Context;

/**
 * 
 * SmartOne device representation.
 *
 */
public class Device {
	
	/**
	 * getValue() gives the byte sent as the last argument of the start command: reusable is 0 and
	 * disposable is 1.
	 */
	public enum TurbineType {
		reusable, disposable;
		
		public byte getValue() {
			switch (this) {
			case reusable:
				return 0;
			case disposable:
				return 1;

			default:
				break;
			}
			return 0;
		}
	};
	
	public enum UpdateStatus {
		UpdateOFF, UpdateInProgress, UpdateError, UpdateComplete
	};
	
	/** True while no flow package of the current test has been reported yet.
	 * 
	 * It is set again whenever a test is started, restarted or stopped, and cleared
	 * after the first flow sample has been passed to the callback.
	 */
	private boolean isFirstPackage;

	/** True until the device reports the start of a test; later starts are reported as restarts. */
	private boolean isFirstTest;
	/** General Device information like name, serial Number, ... */
	private DeviceInfo _deviceInfo;
	/** Current battery level */
	private int _batteryLevel;
	/** Volume Step size. Will be needed when interpreting Flow data */
	private int _volumeStep;
	/** Software version */
	private String _softwareVersion;
	/** BLE version */
	private String _bluetoothVersion;
	/** Device callback handler */
	private DeviceCallback _deviceCallback;

	protected Device(DeviceInfo deviceInfo, int volumeStep, String softwareVersion, String bluetoothVersion) {
		_deviceInfo = deviceInfo;
		_volumeStep = volumeStep;
		_softwareVersion = softwareVersion;
		_bluetoothVersion = bluetoothVersion;
		isFirstPackage = true;
		isFirstTest = true;
	}

	/** Battery level. 0 means no data available yet.
	 * 
	 * @param context Android context
	 * @return currently cached battery level. If not yet available, requests a battery update and waits briefly for it; still 0 if none arrived. 
	 */
	public int getBatteryLevel(Context context) {
		// A level of 0 means "not yet known". It polls up to 11 times with 50 ms waits, so about
		// 550 ms at most, and stops early once setBatteryLevel stores a positive value.
		if (_batteryLevel == 0) {
			DeviceManager.getInstance(context).readBatteryLevel();
			
			int count = 0;
			do {
				count++;
				if (this._batteryLevel > 0)
					break;
				try {
					synchronized (this) {
						wait(50);
					}
				} catch (Exception ex) {
				}
			} while (count <= 10);

		}
		return _batteryLevel;
	}

	public String getBluetoothVersion() {
		return _bluetoothVersion;
	}

	public DeviceInfo getDeviceInfo() {
		return _deviceInfo;
	}
	

	/** Software version string */
	public String getSoftwareVersion() {
		return _softwareVersion;
	}

	/** Step size used for interpreting flow data. */
	public int getVolumeStep() {
		return _volumeStep;
	}

	public void setDeviceCallback(DeviceCallback _deviceCallback) {
		this._deviceCallback = _deviceCallback;
	}
	
	public void startSoftwareUpdateProcedure(Context context, byte[] data) {
		DeviceManager.getInstance(context).startFirmwareUpdate(data);
	}

	/** Alias for startTest(Context, byte, TurbineType), using default test type and reusable turbine.
	 * 
	 * @see startTest(Context, byte, TurbineType)
	 * @param context Android context
	 */
	public void startTest(Context context) {
		startTest(context, (byte) 0x00);
	}

	/** Alias for startTest(Context, byte, TurbineType), using reusable turbine.
	 * 
	 * @see startTest(Context, byte, TurbineType)
	 * @param context Android context
	 * @param testType optional test type identifier
	 */
	public void startTest(Context context, byte testType) {
		startTest(context, testType, TurbineType.reusable);
	}
	
	/** Start a test procedure.
	 * 
	 * Sends the start command to the SmartOne device. If the firmware version is older than 3.6, 
	 * the start of the test is additionally reported to the callback after a short delay.
	 * @param context Android context
	 * @param testType optional test type identifier
	 * @param turbineType optional type of turbine used
	 */
	public void startTest(Context context, byte testType, TurbineType turbineType) {
		// Resetting this makes the next start reported by the device arrive as testStarted rather
		// than testRestarted.
		isFirstTest = true;
		DeviceManager.getInstance(context).sendCommand(DeviceManager.Command.cod_START_TEST,
				testType, turbineType.getValue());
		// The software version must parse as a float, or this throws NumberFormatException. For
		// example, "3.5" takes this path and "3.6" does not.
		if (Float.parseFloat(getSoftwareVersion())<3.6F) {
			try {
				synchronized (this) {
					wait(100);
				}
			} catch (Exception ex) {				
			}
			// setDeviceCallback must have been called before a test is started, as every notify
			// path dereferences the callback.
			_deviceCallback.testStarted(this);
		}

	}
	
	public void stopTest(Context context) {
		DeviceManager.getInstance(context).sendCommand(DeviceManager.Command.cod_STOP_TEST, (byte) 0x00, (byte) 0x00);
	}

	/**
	 * This only acts for firmware below 3.6. It re-arms isFirstPackage so the next flow sample is
	 * flagged as the first one again.
	 */
	protected void handleLegacyRestart() {
		if (Float.parseFloat(getSoftwareVersion())<3.6F) {
			isFirstPackage = true;
			try {
				synchronized (this) {
					wait(100);
				}
			} catch (Exception ex) {				
			}
			_deviceCallback.testRestarted(this);
		}		
	}
	
	/**
	 * The first start after startTest() is reported as testStarted and every later one as
	 * testRestarted. In both cases the next flow sample is flagged as first.
	 */
	protected void handleTestStart() {
		isFirstPackage = true;
		if (isFirstTest) {
			isFirstTest = false;
			_deviceCallback.testStarted(this);
		} else {
			_deviceCallback.testRestarted(this);
		}
	}

	/**
	 * The flag is passed before it is cleared, so only the first sample after a start, restart or
	 * stop carries true.
	 */
	protected void notifyFlowUpdate(float flow) {
		_deviceCallback.flowUpdated(this, flow, _volumeStep, isFirstPackage);		
		isFirstPackage = false;
	}
	
	protected void notifyResultsUpdated(Results results) {
		_deviceCallback.resultsUpdated(results);
	}
	
	protected void notifySoftwareUpdateProgress(float progress, UpdateStatus status, String message) {
		_deviceCallback.softwareUpdateProgress(progress, status, message);
	}

	protected void notifyTestStopped() {
		isFirstPackage = true;
		_deviceCallback.testStopped(this);
	}
	
	/** Update the battery level.
	 * 
	 * @param batteryLevel battery level reported by the device
	 */
	protected void setBatteryLevel(int batteryLevel) {
		this._batteryLevel = batteryLevel;
	}
}
