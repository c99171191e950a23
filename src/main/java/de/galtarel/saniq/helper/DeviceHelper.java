package de.galtarel.saniq.helper;

import android.support.annotation.NonNull;

import de.galtarel.saniq.model.measurements.EDiary;
import de.galtarel.saniq.model.peripheral.Device;
import de.galtarel.saniq.model.peripheral.ESupportedDevice;
import de.galtarel.saniq.model.peripheral.SupportedDevice;
import de.galtarel.saniq.model.peripheral.connector.BeurerBF710Connector;
import de.galtarel.saniq.model.peripheral.connector.IDeviceConnector;
import de.galtarel.saniq.model.peripheral.connector.MIRSmartOneConnector;
import de.galtarel.saniq.model.repository.peripheral.DeviceRepository;

import java.util.ArrayList;
import java.util.List;

/**
 * Offers methods for device / connector retrieval
 */
public class DeviceHelper {

    private DeviceHelper() {
        throw new IllegalStateException("Utility class");
    }

    /**
     * This method returns a list of device ids which are compatible to the chosen measurement
     * type. This is done by checking the measurement types of every supported device.
     *
     * @param measurementType type of the measurement
     * @return a list of devices ids, which are compatible to the measurement type
     */
    @NonNull
    public static List<String> getCompatibleDeviceIdsForDiary(EDiary measurementType) {
        // Matching compares measurementType.toString() with each device's measurement type
        // strings, so both must use the same names. ContextHelper must already hold a Context.
        List<String> deviceIds = new ArrayList<>();

        SupportedDevicesHelper supportedDevicesHelper = new SupportedDevicesHelper();
        List<SupportedDevice> supportedDevices = supportedDevicesHelper.getSupportedDevices(ContextHelper.getInstance().getContext());

        for (SupportedDevice dev : supportedDevices) {
            if (dev.getMeasurementTypes().contains(measurementType.toString())) {
                deviceIds.add(dev.getDeviceId());
            }
        }
        return deviceIds;
    }

    /**
     * Retrieve the connector suitable for the device
     *
     * @param device device to retrieve the connector for
     * @return connector according to the type of the device
     */
    @NonNull
    public static IDeviceConnector getDeviceConnector(@NonNull Device device) {
        // Only BEURER_BF710 gets its own connector. MIR_SMART_ONE and every other value fall
        // through to the MIRSmartOne connector.
        IDeviceConnector deviceConnector;
        switch (ESupportedDevice.fromString(device.getDeviceId())) {
            case BEURER_BF710:
                deviceConnector = new BeurerBF710Connector(device);
                break;
            case MIR_SMART_ONE:
            default:
                deviceConnector = new MIRSmartOneConnector(device);
        }
        return deviceConnector;
    }

    /**
     * Check for the given {@link EDiary} if a compatible device is stored in the repository
     *
     * @param measurementType {@link EDiary} to check the devices for
     * @return true if a compatible device is stored
     */
    public static boolean isDeviceConnected(EDiary measurementType) {
        // "Connected" here means a compatible device is stored in the repository, not that a live
        // link exists. The method stops at the first stored one and returns false when no device
        // ids are compatible.
        DeviceRepository repository = new DeviceRepository();
        List<String> compatibleDeviceIds = getCompatibleDeviceIdsForDiary(measurementType);
        for (String deviceId : compatibleDeviceIds) {
            if (repository.getDeviceById(deviceId) != null)
                return true;
        }
        return false;
    }

}
