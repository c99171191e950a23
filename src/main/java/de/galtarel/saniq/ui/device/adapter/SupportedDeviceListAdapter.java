/*
 * Lists the devices the app supports. Each row shows maker and model, the measurement types the
 * device records, and a connected marker when DeviceRepository already holds that device. Tapping
 * a row opens DeviceDetailActivity for the device's id. The adapter wires the click and leaves the
 * row content to the holder's bindDevice, which queries the repository on every bind.
 */
package de.galtarel.saniq.ui.device.adapter;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.galtarel.saniq.R;
import de.galtarel.saniq.helper.ContextHelper;
import de.galtarel.saniq.helper.measurement.DiaryHelper;
import de.galtarel.saniq.model.peripheral.Device;
import de.galtarel.saniq.model.peripheral.SupportedDevice;
import de.galtarel.saniq.model.repository.peripheral.DeviceRepository;
import de.galtarel.saniq.ui.device.activity.DeviceDetailActivity;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Adapter to display the supported devices of SaniQ.
 * @see SupportedDevice
 */
public class SupportedDeviceListAdapter extends RecyclerView.Adapter<SupportedDeviceListAdapter.SupportedDeviceListHolder> {

    /**
     * Stored as passed in; item count and positions come directly from it.
     */
    private final List<SupportedDevice> supportedDevices;

    public SupportedDeviceListAdapter(List<SupportedDevice> supportedDevices) {
        this.supportedDevices = supportedDevices;
    }

    @Override
    public int getItemCount() {
        return supportedDevices.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final SupportedDeviceListHolder holder, int position) {
        final SupportedDevice device = supportedDevices.get(position);
        // The listener is replaced on every bind and captures this position's device, so a
        // recycled row never opens the device it showed before.
        holder.itemView.setOnClickListener(view -> {
            final Intent intent = new Intent(view.getContext(), DeviceDetailActivity.class);
            // The id travels under the string key "DEVICE_ID", which the receiving screen has to
            // read with the same key.
            intent.putExtra("DEVICE_ID", device.getDeviceId());
            view.getContext().startActivity(intent);
        });
        holder.bindDevice(device);
    }

    @NonNull
    @Override
    public SupportedDeviceListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_supported_device, parent, false);
        return new SupportedDeviceListHolder(view);
    }

    static class SupportedDeviceListHolder extends RecyclerView.ViewHolder {
        /**
         * Joins the measurement names; two types, for example, read as "first, second".
         */
        private static final String SEPERATOR = ", ";

        @BindView(R.id.device_manufacturer)
        protected TextView manufacturerTextView;

        @BindView(R.id.supported_measurements_text_view)
        protected TextView supportedMeasurementsTextView;

        @BindView(R.id.connected_text_view)
        protected TextView connectedTextView;

        @BindView(R.id.image_bt_connected)
        protected ImageView imageBluetoothConnected;

        public SupportedDeviceListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Make device readable for user.
         *  @param device The {@link SupportedDevice} to display.
         */
        void bindDevice(SupportedDevice device) {
            // Maker and model are joined by one space: maker "M" with model "X" shows as "M X".
            manufacturerTextView.setText(device.getManufacturer() + " " + device.getModel());

            // Each measurement type becomes its localized name via DiaryHelper's string resource
            // id and the app context, and the names are joined once the list is complete. Delivery
            // goes through the main-thread scheduler, so the text is set after bindDevice returns,
            // not during the call.
            Observable.from(device.getMeasurementTypes())
                    .map(measurementType -> ContextHelper.getInstance().getContext().getString(DiaryHelper.getMeasurementTypeString(measurementType)))
                    .toList()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(measurementTypesAsStrings -> supportedMeasurementsTextView.setText(TextUtils.join(SEPERATOR, measurementTypesAsStrings)));

            final DeviceRepository deviceRepository = new DeviceRepository();
            // A stored device with the same id marks the row as connected; saving happens when
            // connecting from the Bluetooth list. Label and icon both follow this one check and
            // are set in both branches, so a recycled row never keeps the previous row's state.
            Device persistedDevice = deviceRepository.getDeviceById(device.getDeviceId());
            if (persistedDevice == null) {
                connectedTextView.setVisibility(View.GONE);
                imageBluetoothConnected.setVisibility(View.GONE);
            } else {
                connectedTextView.setVisibility(View.VISIBLE);
                imageBluetoothConnected.setVisibility(View.VISIBLE);
            }
        }
    }
}
