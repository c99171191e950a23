/*
 * Connects the spirometer SDK's manager and device callbacks to the app's IDeviceConnector and
 * turns the SDK's reports into EventBus events. startTest has two steps: with no SDK device held
 * it asks the manager to connect. When deviceConnected stores the device, it calls startTest again
 * after 3 seconds, and that call starts the test. Failure and disconnection clear the stored
 * device, so the next startTest connects again.
 */
package de.galtarel.saniq.model.peripheral.connector;

import com.zalsaren.smartonesdk.Device;
import com.zalsaren.smartonesdk.DeviceCallback;
import com.zalsaren.smartonesdk.DeviceInfo;
import com.zalsaren.smartonesdk.DeviceManager;
import com.zalsaren.smartonesdk.DeviceManagerCallback;
import com.zalsaren.smartonesdk.Results;

import de.galtarel.saniq.helper.ContextHelper;
import de.galtarel.saniq.ui.device.event.DeviceConnectionFailedEvent;
import de.galtarel.saniq.ui.device.event.DeviceFlowEvent;
import de.galtarel.saniq.ui.device.event.DeviceStartTestEvent;
import de.galtarel.saniq.ui.device.event.DeviceStopTestEvent;
import de.galtarel.saniq.ui.device.event.devices.SmartOneMeasurementEvent;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;

/**
 * Connect to the Smart Spirometer from M.I.R.
 *
 */
public class MIRSmartOneConnector implements DeviceCallback, DeviceManagerCallback, IDeviceConnector {

    private DeviceManager deviceManager;
    private DeviceInfo deviceInfo;
    private Device smartOneDevice;
    /**
     * Written with its full name because the SDK's own Device class is imported under the short
     * name.
     */
    private de.galtarel.saniq.model.peripheral.Device device;

    public MIRSmartOneConnector(de.galtarel.saniq.model.peripheral.Device aDevice) {
        device = aDevice;
        deviceManager = DeviceManager.getInstance(ContextHelper.getInstance().getContext());
        deviceManager.setDeviceManagerCallback(this);
        // substring(7) needs a Bluetooth name of at least 7 characters, otherwise it throws
        // StringIndexOutOfBoundsException; "ABCDEFG1234" would give "1234".
        deviceInfo = new DeviceInfo(device.getDeviceMac(), "Smartone", "4", device.getDeviceBluetoothName().substring(7), device.getDeviceBluetoothName());
    }

    @Override
    public void accessCoarseLocationPermissionRequired() {
        // Not needed
    }

    @Override
    public void bluetoothIsPoweredOFF() {
    }

    @Override
    public void bluetoothLowEnergieIsNotSupported() {
    }

    @Override
    public void deviceConnected(Device smartOneDevice) {
        this.smartOneDevice = smartOneDevice;
        this.smartOneDevice.setDeviceCallback(this);

        // Calls startTest after 3 seconds; because the field is now set, that call starts the test
        // instead of connecting again.
        Observable.just(smartOneDevice)
                  .delay(3, TimeUnit.SECONDS)
                  .subscribe(device -> startTest());
    }

    @Override
    public void deviceConnectionFailed(DeviceInfo deviceInfo) {
        // Clearing the field makes the next startTest try to connect again.
        smartOneDevice = null;
        EventBus.getDefault()
                .post(new DeviceConnectionFailedEvent());
    }

    @Override
    public void deviceDisconnected(Device smartOneDevice) {
        this.smartOneDevice = null;
    }

    @Override
    public void deviceDiscovered(DeviceInfo deviceInfo) {
        // Not needed
    }

    @Override
    public void flowUpdated(Device smartOneDevice, float flow, int volume, boolean usePressureCompensation) {
        // The flow and volume values are not passed on; the event only signals that a flow update
        // arrived.
        EventBus.getDefault().post(new DeviceFlowEvent());
    }

    @Override
    public void resultsUpdated(Results results) {
        // The first value is multiplied by 60 and then divided by 100, so 1000 gives 600; the
        // second is divided by 100f, so 350 gives 3.5.
        EventBus.getDefault()
                .post(new SmartOneMeasurementEvent((results.getPef_cLs() * 60) / 100, results.getFev1_cL() / 100f, device.getDeviceName()));
    }

    @Override
    public void softwareUpdateProgress(float v, Device.UpdateStatus updateStatus, String s) {
        // Firmware update, not needed
    }

    @Override
    public void testRestarted(Device smartOneDevice) {
        // The SDK's restart is answered by stopping the test on the stored device rather than on
        // the parameter.
        this.smartOneDevice.stopTest(ContextHelper.getInstance().getContext());
    }

    @Override
    public void testStarted(Device smartOneDevice) {
        EventBus.getDefault().post(new DeviceStartTestEvent());
    }

    @Override
    public void testStopped(Device smartOneDevice) {
        EventBus.getDefault().post(new DeviceStopTestEvent());
    }

    @Override
    public void startTest() {
        if (smartOneDevice != null) {
            // A test can only be started on a connected device; otherwise the connect request
            // below is made instead.
            smartOneDevice.startTest(ContextHelper.getInstance().getContext(), (byte) 7);
        } else {
            deviceManager.connect(ContextHelper.getInstance().getContext(), deviceInfo);
        }
    }

    @Override
    public void stopTest() {
        // Does nothing before a connection exists or after a disconnection.
        if (smartOneDevice != null) {
            smartOneDevice.stopTest(ContextHelper.getInstance().getContext());
        }
    }


}
