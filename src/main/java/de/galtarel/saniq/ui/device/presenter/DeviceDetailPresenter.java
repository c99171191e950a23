/*
 * Backs the device detail screen: start creates the repository, and after that connection status
 * and disconnect both go through it by the device id, while the description and image are chosen
 * from the ESupportedDevice value read from that same id. start must run before the
 * repository-based methods, because the field stays null until then.
 */
package de.galtarel.saniq.ui.device.presenter;

import de.galtarel.saniq.R;
import de.galtarel.saniq.model.peripheral.ESupportedDevice;
import de.galtarel.saniq.model.peripheral.SupportedDevice;
import de.galtarel.saniq.model.repository.peripheral.DeviceRepository;
import de.galtarel.saniq.ui.device.contract.DeviceDetailContract;

public class DeviceDetailPresenter implements DeviceDetailContract.Presenter {
	private DeviceRepository deviceRepository;

	@Override
	public void start() {
		deviceRepository = new DeviceRepository();
	}

	@Override
	public void disconnectSupportedDevice(SupportedDevice device,
										  DeviceDetailContract.OnDisconnectSupportedDeviceCallback deviceDisconnected) {
		// The repository row is deleted before the callback fires, so code run by the callback
		// already sees the device as disconnected.
		deviceRepository.deleteDeviceById(device.getDeviceId());
		deviceDisconnected.onDisconnectSupportedDevice();
	}

	@Override
	public boolean isSupportedDeviceConnected(SupportedDevice supportedDevice) {
		// A device counts as connected exactly when the repository returns a row for its id.
		return deviceRepository.getDeviceById(supportedDevice.getDeviceId()) != null;
	}

	@Override
	public int getDescription(SupportedDevice supportedDevice) {
		ESupportedDevice deviceType = ESupportedDevice.fromString(supportedDevice.getDeviceId());

		switch (deviceType) {
			case BEURER_BF710:
				return R.string.beurer_bf710_description;
			case MIR_SMART_ONE:
				return R.string.mir_smart_one_description;
			default:
				return R.string.unknown_description;
		}
	}

	@Override
	public int getImageResource(SupportedDevice supportedDevice) {
		ESupportedDevice deviceType = ESupportedDevice.fromString(supportedDevice.getDeviceId());

		switch (deviceType) {
			case BEURER_BF710:
				return R.drawable.beurer_bf710;
			case MIR_SMART_ONE:
				return R.drawable.mir_smart_one;
			default:
				// Any type without its own case shows the same drawable as BEURER_BF710.
				return R.drawable.beurer_bf710;
		}
	}
}
