/*
 * Shows Bluetooth devices as rows with a name, a Bluetooth name and a connect button.
 * onBindViewHolder passes the device at each position to its holder, and the holder keeps it for
 * the click handler. Pressing connect saves that device through DeviceRepository and returns to
 * MainActivity.
 */
package de.galtarel.saniq.ui.device.adapter;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import de.galtarel.saniq.R;
import de.galtarel.saniq.model.peripheral.Device;
import de.galtarel.saniq.model.repository.peripheral.DeviceRepository;
import de.galtarel.saniq.ui.app.activity.MainActivity;

import java.util.List;

/**
 * Adapter to display the found Bluetooth devices.
 */
public class BluetoothDeviceListAdapter extends RecyclerView.Adapter<BluetoothDeviceListAdapter.BluetoothDeviceListHolder> {

    /**
     * Stored as given, not copied; item count and positions are read straight from this list.
     */
    private final List<Device> devices;

    public BluetoothDeviceListAdapter(List<Device> devices) {
        this.devices = devices;
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    @Override
    public void onBindViewHolder(@NonNull BluetoothDeviceListHolder holder, int position) {
        holder.showDevice(devices.get(position));
    }

    @NonNull
    @Override
    public BluetoothDeviceListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView attaches the row itself while the parent's layout
        // params still apply.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_bluetooth_device_list_entry, parent, false);
        return new BluetoothDeviceListHolder(view);
    }

    static class BluetoothDeviceListHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.device_name)
        TextView deviceName;

        @BindView(R.id.device_id)
        TextView deviceId;

        @BindView(R.id.progress_connection)
        protected ProgressBar progressConnectionBar;

        @BindString(R.string.connect_to_device)
        protected String connectToDeviceText;

        /**
         * Set only by showDevice, so a row must be bound before its connect button is pressed.
         */
        Device device;

        BluetoothDeviceListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Make device readable for user.
         *  @param device The {@link Device} to display.
         */
        void showDevice(Device device) {
            deviceName.setText(device.getDeviceName());
            deviceId.setText(device.getDeviceBluetoothName());

            this.device = device;
        }

        /**
         * The row changes first: the button is disabled and hidden, and the progress bar shows
         * with the connect text replacing the id. Only then is the device saved.
         * FLAG_ACTIVITY_CLEAR_TOP brings a running MainActivity forward and closes the activities
         * above it in the task.
         */
        @OnClick(R.id.connect_button)
        public void onConnectButtonClicked(Button connectButton) {
            connectButton.setEnabled(false);
            connectButton.setVisibility(View.GONE);

            deviceId.setText(connectToDeviceText);
            progressConnectionBar.setVisibility(View.VISIBLE);

            final DeviceRepository deviceRepository = new DeviceRepository();
            deviceRepository.createOrUpdateDevice(device);

            final Intent intent = new Intent(itemView.getContext(), MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            itemView.getContext().startActivity(intent);
        }
    }
}
