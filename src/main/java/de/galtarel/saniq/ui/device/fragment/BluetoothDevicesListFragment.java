/*
 * Scans for Bluetooth LE devices whose advertised name starts with the prefix of the one supported
 * device type chosen by the DEVICE_ID argument, and lists each address once in a RecyclerView.
 * onResume starts a chain of steps: the permission check, then the location-provider check (a
 * dialog is shown if both providers are off), then scanning. On API 21 and above with the adapter
 * enabled it uses the LE scanner, and otherwise the legacy adapter scan; onPause stops it. Both
 * scan callbacks feed handleScanResult. On the first match it removes the searching indicator, and
 * it appends new Device entries to devicesList, the list the adapter reads. A denied permission
 * swaps this fragment for BluetoothPermissionsFragment.
 */
package de.galtarel.saniq.ui.device.fragment;

import android.Manifest;
import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.galtarel.saniq.R;
import de.galtarel.saniq.helper.SupportedDevicesHelper;
import de.galtarel.saniq.model.peripheral.Device;
import de.galtarel.saniq.model.peripheral.ESupportedDevice;
import de.galtarel.saniq.model.peripheral.SupportedDevice;
import de.galtarel.saniq.ui.device.adapter.BluetoothDeviceListAdapter;

import java.util.ArrayList;
import java.util.List;

public class BluetoothDevicesListFragment extends Fragment {
    /**
     * Argument key read in onViewCreated; a missing value falls back to "unknown" before
     * ESupportedDevice.fromString, and a result of UNKNOWN finishes the activity.
     */
    public static final String DEVICE_ID = "DEVICE_ID";
    /**
     * Request code for the location permission request; onRequestPermissionsResult ignores results
     * carrying any other code.
     */
    private static final int REQUEST_LOCATION_PERMISSION = 1;
    @BindView(R.id.bluetooth_device_list_recyclerview)
    protected RecyclerView deviceRecyclerView;
    /**
     * Set on the first matching scan result, so the indicator removal is committed only once
     * however many devices are found.
     */
    private boolean firstDeviceFound = false;
    private BluetoothAdapter bluetoothAdapter;
    private BluetoothLeScanner scanner;
    private ScanCallback leScanCallback;
    private BluetoothAdapter.LeScanCallback adapterLeScanCallback;
    /**
     * Passed by reference to the adapter in buildBluetoothDeviceRecyclerList, so rows appear after
     * appending here and calling notifyDataSetChanged.
     */
    private final List<Device> devicesList = new ArrayList<>();
    /**
     * One instance for the fragment's lifetime, so the fragment added in onViewCreated is the same
     * one removed in handleScanResult.
     */
    private final SearchBluetoothIndicatorFragment searchBluetoothIndicatorFragment = new SearchBluetoothIndicatorFragment();
    private List<SupportedDevice> supportedDevices;
    private ESupportedDevice supportedDevice;
    /**
     * Cached so that repeated resumes with location off reuse and re-show one dialog instead of
     * stacking new ones.
     */
    private AlertDialog alertDialog;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bluetooth_devices_list, container, false);
        ButterKnife.bind(this, view);

        buildBluetoothDeviceRecyclerList();
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        return view;
    }

    @Override
    public void onPause() {
        // Stopping here balances the scan started in onResume, so callbacks stop arriving while
        // the fragment is paused.
        stopBluetoothScan();
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_LOCATION_PERMISSION) {

            // Scanning needs at least one of the two requested permissions. For example,
            // grantResults {DENIED, GRANTED} starts the scan, while an empty result, which has
            // fewer than two entries, takes the else branch.
            if (permissions.length > 1 && (grantResults[0] == PackageManager.PERMISSION_GRANTED || grantResults[1] == PackageManager.PERMISSION_GRANTED)) {
                scanForBluetoothDevices();
            } else {
                // Removes this fragment and then, in a separate transaction, fills the container
                // with the screen that points the user to the permission settings.
                getActivity().getSupportFragmentManager().beginTransaction().remove(this).commit();

                getActivity().getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.fragment_container, new BluetoothPermissionsFragment())
                        .commit();
            }
        }
    }

    @Override
    public void onResume() {
        // Runs on every resume, so returning from the location settings or the permission dialog
        // re-runs the whole permission, location and scan chain.
        initiateBluetoothScan();
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The searching indicator fills the child container until handleScanResult removes it on
        // the first match.
        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.device_list_fragment_container, searchBluetoothIndicatorFragment)
                .commit();
        supportedDevices = new SupportedDevicesHelper().getSupportedDevices(getContext());
        supportedDevice = ESupportedDevice.fromString(getArguments().getString(DEVICE_ID, "unknown"));

        // An unrecognised device id finishes the host activity; the method still continues and
        // calls super.
        if (supportedDevice.equals(ESupportedDevice.UNKNOWN)) {
            getActivity().finish();
        }

        super.onViewCreated(view, savedInstanceState);
    }

    private AlertDialog buildAlertMessageNoGpsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.getContext());
        String message = this.getResources().getString(R.string.permission_bt_gps_dialog);
        String positiveText = this.getResources().getString(R.string.yes);
        String negativeText = this.getResources().getString(R.string.no);
        FragmentActivity activity = this.getActivity();

        // Not cancelable, so the user has to choose. Yes opens the location settings, and the next
        // onResume repeats the check; no triggers back navigation on the activity captured when
        // the dialog was built.
        builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton(positiveText, (dialog, which) -> {
                    dialog.dismiss();
                    this.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                })
                .setNegativeButton(negativeText, (dialog, which) -> {
                    dialog.cancel();
                    activity.onBackPressed();
                });

        return builder.create();
    }

    private void buildBluetoothDeviceRecyclerList() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        deviceRecyclerView.setHasFixedSize(true);
        deviceRecyclerView.setClickable(false);
        deviceRecyclerView.setLayoutManager(manager);
        deviceRecyclerView.setAdapter(new BluetoothDeviceListAdapter(devicesList));

        DividerItemDecoration decoration = new DividerItemDecoration(deviceRecyclerView.getContext(), manager.getOrientation());
        deviceRecyclerView.addItemDecoration(decoration);
    }

    private void checkIfLocationEnabled() {
        // While location is off, no scan starts; the dialog is shown unless it is already visible.
        if (!isGpsEnabled()) {
            if (alertDialog == null) {
                alertDialog = buildAlertMessageNoGpsDialog();
            }

            if (!alertDialog.isShowing()) {
                alertDialog.show();
            }
        } else {
            scanForBluetoothDevices();
        }
    }

    /**
     * Linear search over the found devices, matching the MAC string exactly.
     */
    private boolean deviceInList(String address) {
        boolean found = false;
        for (Device device : devicesList) {
            if (device.getDeviceMac().equals(address)) {
                found = true;
            }
        }

        return found;
    }

    /**
     * Finds the supported-device entry whose id equals the enum's toString and joins its
     * manufacturer and model with a space, e.g. "X" and "Y" give "X Y". It falls back to the
     * device_unknown string.
     */
    private String getCorrespondingDeviceName() {
        for (SupportedDevice device : supportedDevices) {
            if (device.getDeviceId().equals(supportedDevice.toString())) {
                return device.getManufacturer() + " " + device.getModel();
            }
        }

        return getString(R.string.device_unknown);
    }

    private void handleScanResult(BluetoothDevice device, int rssi, byte[] scanRecord) {
        // Only named devices whose name begins with the selected type's prefix are kept; unnamed
        // advertisers are dropped.
        if (device.getName() != null && device.getName().startsWith(supportedDevice.getBluetoothPrefix())) {
            if (!firstDeviceFound) {
                if (searchBluetoothIndicatorFragment != null) {
                    getChildFragmentManager().beginTransaction()
                            .remove(searchBluetoothIndicatorFragment)
                            .commit();
                    firstDeviceFound = true;
                }
            }

            // Deduplicates by MAC, so a device that advertises repeatedly produces a single row.
            if (!deviceInList(device.getAddress())) {
                devicesList.add(new Device(device.getAddress(), device.getName(), supportedDevice.toString(), getCorrespondingDeviceName()));
                deviceRecyclerView.getAdapter().notifyDataSetChanged();
            }
        }
    }

    private void initiateBluetoothScan() {
        if (needsLocationPermissions()) {
            // Asks for both fine and coarse location permissions; the answer arrives
            // asynchronously in onRequestPermissionsResult with REQUEST_LOCATION_PERMISSION.
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_LOCATION_PERMISSION);
        } else {
            checkIfLocationEnabled();
        }
    }

    private boolean isGpsEnabled() {
        LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        // Either the GPS or the network provider is enough. If both are off, the dialog is shown.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    private boolean needsLocationPermissions() {
        // True only when both permissions are denied; either one granted counts as enough.
        return ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED;
    }

    private void scanForBluetoothDevices() {
        // Stops any earlier scan first, so repeated resumes or permission results don't leave a
        // second callback running.
        if (leScanCallback != null || adapterLeScanCallback != null) {
            stopBluetoothScan();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && bluetoothAdapter.isEnabled()) {
            scanForBluetoothDevicesWithScanner();
        } else {
            scanForBluetoothDevicesWithAdapter();
        }
    }

    private void scanForBluetoothDevicesWithAdapter() {
        // The callback is kept in a field so that stopLeScan later receives the very instance that
        // was registered.
        adapterLeScanCallback = (bluetoothDevice, i, bytes) -> handleScanResult(bluetoothDevice, i, bytes);
        bluetoothAdapter.startLeScan(adapterLeScanCallback);
    }

    @TargetApi(21)
    private void scanForBluetoothDevicesWithScanner() {
        ScanSettings.Builder builder = new ScanSettings.Builder();
        builder.setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY);
        // A delay of 0 delivers each result as it arrives instead of batching results.
        builder.setReportDelay(0);

        scanner = bluetoothAdapter.getBluetoothLeScanner();

        leScanCallback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, @NonNull ScanResult result) {
                handleScanResult(result.getDevice(), result.getRssi(), result.getScanRecord().getBytes());
                super.onScanResult(callbackType, result);
            }
        };
        // A null filter list reports every LE device; the name filtering happens in
        // handleScanResult.
        scanner.startScan(null, builder.build(), leScanCallback);
    }

    @TargetApi(21)
    private void stopBluetoothScan() {
        Log.i(getClass().getName(), "Bluetooth scan stopped");
        // Uses the scanner path when a scanner was obtained and the adapter is still on; otherwise
        // it stops the legacy scan with the adapter callback.
        if (scanner != null && bluetoothAdapter.isEnabled()) {
            scanner.stopScan(leScanCallback);
        } else {
            bluetoothAdapter.stopLeScan(adapterLeScanCallback);
        }
    }
}
