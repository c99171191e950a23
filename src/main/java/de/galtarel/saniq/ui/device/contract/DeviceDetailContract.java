/*
 * Declares the view and presenter pair for a device detail screen. The presenter maps a
 * SupportedDevice to int description and image values, reports whether it is connected, and
 * disconnects it, signalling completion through the one-method callback.
 */
package de.galtarel.saniq.ui.device.contract;

import de.galtarel.saniq.model.peripheral.SupportedDevice;
import de.galtarel.saniq.ui.BasePresenter;
import de.galtarel.saniq.ui.BaseView;

public interface DeviceDetailContract {
    interface View extends BaseView<Presenter> {

    }

    interface Presenter extends BasePresenter {
        int getDescription(SupportedDevice supportedDevice);

        int getImageResource(SupportedDevice supportedDevice);

        boolean isSupportedDeviceConnected(SupportedDevice supportedDevice);

        void disconnectSupportedDevice(SupportedDevice supportedDevice, OnDisconnectSupportedDeviceCallback callback);
    }

    interface OnDisconnectSupportedDeviceCallback {
        void onDisconnectSupportedDevice();
    }
}
