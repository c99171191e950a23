/*
 * Tests the device screens without a real peripheral: scan results are delivered by calling the
 * ScanCallbacks registered with the shadow LE scanner. Permission and Bluetooth answers are fed in
 * through onRequestPermissionsResult and receiveResult. setUp turns the adapter on and grants only
 * the Bluetooth permissions, so each test decides location itself through locationOn. Depending on
 * adapter, permission and location state, the detail screen's connect button shows an enable,
 * permission-explaining or scan-list fragment. Connecting stores the device in DeviceRepository
 * and starts MainActivity, and disconnecting removes it.
 */
package de.galtarel.saniq.ui.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import de.galtarel.saniq.R;
import de.galtarel.saniq.helper.DeviceHelper;
import de.galtarel.saniq.model.measurements.EDiary;
import de.galtarel.saniq.model.peripheral.Device;
import de.galtarel.saniq.model.repository.peripheral.DeviceRepository;
import de.galtarel.saniq.ui.app.activity.MainActivity;
import de.galtarel.saniq.ui.device.activity.DeviceDetailActivity;
import de.galtarel.saniq.ui.device.activity.DeviceManagerActivity;
import de.galtarel.saniq.ui.device.fragment.BluetoothDevicesListFragment;
import de.galtarel.saniq.ui.device.fragment.BluetoothEnableFragment;
import de.galtarel.saniq.ui.device.fragment.BluetoothPermissionsFragment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DeviceTest {
    /**
     * The address advertised by the scale and expected back from DeviceRepository after
     * connecting.
     */
    private static final String SCALE_MAC = "AA:BB:CC:DD:EE:01";
    private Application app;
    private BluetoothAdapter adapter;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        // Fine location is left ungranted here; tests that need a scan call locationOn, and one
        // test relies on it being missing.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
    }

    static void waitFor(BooleanSupplier condition) {
        // At most 500 rounds of 10 ms of looper time plus 5 ms of real sleep, about 2.5 s of wall
        // time.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                // An interrupt is rethrown unchecked so tests and lambdas can call this without a
                // throws clause.
                throw new IllegalStateException(e);
            }
        }
        if (!condition.getAsBoolean()) {
            fail("condition not met");
        }
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private DeviceDetailActivity openDetail() {
        // Every call opens the scale's detail screen as a new activity; earlier ones stay alive,
        // which the last test uses to compare two screens.
        Intent intent = new Intent(app, DeviceDetailActivity.class).putExtra("DEVICE_ID", "BEURER_BF710");
        return Robolectric.buildActivity(DeviceDetailActivity.class, intent).setup().get();
    }

    private Fragment shown(DeviceDetailActivity activity) {
        // Idling first commits the fragment transaction the connect button posted, otherwise the
        // container could still hold the previous fragment.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private void locationOn() {
        // Grants fine location and turns on both the GPS and network providers; tests then switch
        // single parts off to test other states.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
    }

    private int runningScans() {
        // Counts the callbacks registered with the shadow scanner: 0 means no scan runs, 1 means
        // one, and more would mean a duplicate scan.
        return shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().size();
    }

    private void advertise(String mac, String name) {
        // getRemoteDevice gives the device for the address and the shadow sets its advertised
        // name, which the list filters on.
        BluetoothDevice device = adapter.getRemoteDevice(mac);
        shadowOf(device).setName(name);
        // RSSI -50 and timestamp 0 are fixed; the filtering only uses the device name and address.
        ScanResult result = new ScanResult(device, ScanRecord.parseFromBytes(new byte[] {2, 1, 6}), -50, 0);
        // Results are delivered synchronously on the test thread to each registered callback; with
        // no scan running, nothing is delivered.
        for (ScanCallback callback : shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks()) {
            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
        }
    }

    @Test
    public void browseSupportedDevicesAndOpenOne() {
        DeviceManagerActivity activity = Robolectric.buildActivity(DeviceManagerActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.device_list_recycler_view);
        // The second row's measurement text fills in after the row itself appears, so the wait
        // also requires it to be non-empty.
        waitFor(() -> list.getChildCount() == 2 && !text(list.getChildAt(1), R.id.supported_measurements_text_view).isEmpty());

        assertEquals("MIR Smart One", text(list.getChildAt(0), R.id.device_manufacturer));
        // The spirometer's measurements are joined with ", " in the order PEF then FEV1.
        assertEquals(activity.getString(R.string.pef) + ", " + activity.getString(R.string.fev1),
                text(list.getChildAt(0), R.id.supported_measurements_text_view));
        View scaleRow = list.getChildAt(1);
        assertEquals("Beurer BF 710", text(scaleRow, R.id.device_manufacturer));
        assertEquals(activity.getString(R.string.weight), text(scaleRow, R.id.supported_measurements_text_view));
        // No device is stored yet, so the scale's row hides its connected label.
        assertEquals(View.GONE, scaleRow.findViewById(R.id.connected_text_view).getVisibility());

        scaleRow.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DeviceDetailActivity.class.getName(), next.getComponent().getClassName());
        DeviceDetailActivity detail = Robolectric.buildActivity(DeviceDetailActivity.class, next).setup().get();
        assertEquals(detail.getString(R.string.beurer_bf710_description), text(detail.getWindow().getDecorView(), R.id.device_description));
        // The connect button shows because the scale is not paired.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.connect_device_button).getVisibility());
    }

    @Test
    public void scannedScaleIsStoredAndDisconnectForgetsIt() {
        locationOn();
        DeviceDetailActivity detail = openDetail();
        detail.findViewById(R.id.connect_device_button).performClick();
        Fragment fragment = shown(detail);
        assertTrue(fragment instanceof BluetoothDevicesListFragment);

        // Only names with the scale's prefix are listed, each address once.
        advertise("11:22:33:44:55:66", "Other scale");
        // The same address is advertised twice; the list must still end with one row.
        advertise(SCALE_MAC, "Beurer BF710 4711");
        advertise(SCALE_MAC, "Beurer BF710 4711");
        RecyclerView list = fragment.getView().findViewById(R.id.bluetooth_device_list_recyclerview);
        waitFor(() -> list.getChildCount() == 1);
        // device_name shows the catalogue name while device_id shows the name the device
        // advertised.
        assertEquals("Beurer BF 710", text(list.getChildAt(0), R.id.device_name));
        assertEquals("Beurer BF710 4711", text(list.getChildAt(0), R.id.device_id));

        // Connecting stores the device synchronously, so the repository can be read right after
        // the click.
        list.getChildAt(0).findViewById(R.id.connect_button).performClick();
        Device stored = new DeviceRepository().getDeviceById("BEURER_BF710");
        assertEquals(SCALE_MAC, stored.getDeviceMac());
        assertEquals("Beurer BF710 4711", stored.getDeviceBluetoothName());
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Only the diary the scale serves, WEIGHT, reports a connected device; PEF stays unpaired.
        assertTrue(DeviceHelper.isDeviceConnected(EDiary.WEIGHT));
        assertFalse(DeviceHelper.isDeviceConnected(EDiary.PEF));

        DeviceDetailActivity again = openDetail();
        // A new detail screen reads the stored device and offers only disconnect.
        assertEquals(View.GONE, again.findViewById(R.id.connect_device_button).getVisibility());
        again.findViewById(R.id.disconnect_device_button).performClick();
        // Disconnecting deletes the stored entry and brings the connect button back on the same
        // screen.
        assertNull(new DeviceRepository().getDeviceById("BEURER_BF710"));
        assertEquals(View.VISIBLE, again.findViewById(R.id.connect_device_button).getVisibility());
    }

    @Test
    public void scanStartsWithLocationInDeviceOnlyMode() {
        // Location on with the GPS alone (device-only mode): no dialog, the scan runs.
        locationOn();
        // The network provider is switched off after locationOn, leaving the GPS alone on.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        DeviceDetailActivity detail = openDetail();
        detail.findViewById(R.id.connect_device_button).performClick();
        assertTrue(shown(detail) instanceof BluetoothDevicesListFragment);
        // No dialog at all, unlike the case where location is fully off, which asks the user to
        // open the location settings.
        assertNull(ShadowDialog.getLatestDialog());
        // Exactly one scan runs after the click.
        assertEquals(1, runningScans());
    }

    @Test
    public void locationGrantedInTheSystemDialogStartsOneScanThatPauseStops() {
        Intent intent = new Intent(app, DeviceDetailActivity.class).putExtra("DEVICE_ID", "BEURER_BF710");
        ActivityController<DeviceDetailActivity> controller = Robolectric.buildActivity(DeviceDetailActivity.class, intent).setup();
        DeviceDetailActivity detail = controller.get();
        detail.findViewById(R.id.connect_device_button).performClick();
        // Idling lets the list fragment run and request the location permission, which is captured
        // next.
        shown(detail);
        ShadowActivity.PermissionsRequest request = shadowOf(detail).getLastRequestedPermission();

        // The system dialog pauses the screen; the user allows the location and the screen resumes.
        controller.pause();
        // The permission and providers must be in place before the result arrives, or the screen
        // would treat the grant as incomplete.
        locationOn();
        detail.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // Both the grant and the resume could start a scan, yet only one must be registered.
        controller.resume();
        assertEquals(1, runningScans());
        controller.pause();
        // Pausing unregisters the scan, leaving no callback behind.
        assertEquals(0, runningScans());
    }

    @Test
    public void scanWaitsForBluetoothPermissionAndLocation() {
        // With the adapter off, the connect button shows the enable fragment instead of the list.
        shadowOf(adapter).setEnabled(false);
        DeviceDetailActivity detail = openDetail();
        detail.findViewById(R.id.connect_device_button).performClick();
        Fragment enable = shown(detail);
        assertTrue(enable instanceof BluetoothEnableFragment);
        enable.getView().findViewById(R.id.activateBtButton).performClick();
        // The enable button starts the system's enable request for a result.
        ShadowActivity.IntentForResult request = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, request.intent.getAction());

        // Bluetooth turned on: the list asks for the location permission; refused, it explains.
        shadowOf(adapter).setEnabled(true);
        shadowOf(detail).receiveResult(request.intent, android.app.Activity.RESULT_OK, null);
        assertTrue(shown(detail) instanceof BluetoothDevicesListFragment);
        // setUp did not grant fine location, so the list asks for it.
        ShadowActivity.PermissionsRequest permissions = shadowOf(detail).getLastRequestedPermission();
        assertNotNull(permissions);
        detail.onRequestPermissionsResult(permissions.requestCode, permissions.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        Fragment explain = shown(detail);
        assertTrue(explain instanceof BluetoothPermissionsFragment);
        explain.getView().findViewById(R.id.button_open).performClick();
        // The settings screen may start after posted work, so it is awaited before being read.
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(detail).getNextStartedActivity().getAction());

        // Permission given but location services off: a dialog leads to the location settings.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The permission is granted, but location services as a whole are off, unlike the GPS-only
        // case above.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(false);
        // A fresh detail screen is needed, since the first one now shows the explaining fragment.
        DeviceDetailActivity second = openDetail();
        second.findViewById(R.id.connect_device_button).performClick();
        shown(second);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(second.getString(R.string.permission_bt_gps_dialog),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        ((android.support.v7.app.AlertDialog) dialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog's positive button posts its work; idling runs it before the started intent is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(second).getNextStartedActivity().getAction());
    }
}
