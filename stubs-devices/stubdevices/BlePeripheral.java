// Stand-in for the radio side of a Bluetooth LE device near the phone (no such device on this host), built on
// Robolectric's Bluetooth shadows: the base of the device stand-ins SmartOneSpirometer and BeurerBF710Scale.
package stubdevices;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.robolectric.shadows.ShadowBluetoothGatt;

/**
 * A Bluetooth LE device with its own thread. While in reach and not connected it advertises its
 * name every 100 ms to the phone's running scans (handed over on the main thread, as Android
 * does). When the app opens a GATT connection to its address, the link comes up from the device's
 * thread; the app then discovers the services given to {@link #service}, reads their
 * characteristics and writes to them through Robolectric's shadow. What the app writes reaches
 * {@link #received} on the device's thread, and {@link #send} sends a value to the app from
 * there once the app has switched that characteristic's notifications on.
 */
public abstract class BlePeripheral {
    private static final UUID CLIENT_CONFIGURATION = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private final BluetoothDevice device;
    private final byte[] advertisement;
    private final List<BluetoothGattService> services = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    /** The device's own thread: links, answers and values all come from here. */
    protected final ScheduledExecutorService thread;
    private volatile boolean inReach = true;
    private volatile Link link;

    protected BlePeripheral(String address, String name) {
        device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        shadowOf(device).setName(name);
        shadowOf(device).setGattConnectionInterceptor(this::connect);
        // flags (LE general discoverable), then the complete local name
        ByteArrayOutputStream record = new ByteArrayOutputStream();
        record.write(2);
        record.write(0x01);
        record.write(0x06);
        record.write(name.length() + 1);
        record.write(0x09);
        record.write(name.getBytes(), 0, name.length());
        advertisement = record.toByteArray();
        thread = Executors.newSingleThreadScheduledExecutor(runnable -> {
            Thread deviceThread = new Thread(runnable, name);
            deviceThread.setDaemon(true);
            return deviceThread;
        });
        thread.scheduleWithFixedDelay(this::advertise, 0, 100, TimeUnit.MILLISECONDS);
    }

    /** Out of reach the device neither advertises nor answers a connection. */
    public void setInReach(boolean inReach) {
        this.inReach = inReach;
    }

    /** Switched off: a link drops (the app hears it), then the device's thread ends. */
    public void close() throws InterruptedException {
        inReach = false;
        Link current = link;
        if (current != null) {
            shadowOf(current.gatt).notifyDisconnection(device.getAddress());
        }
        thread.shutdown();
        thread.awaitTermination(5, TimeUnit.SECONDS);
    }

    /** Adds a primary service; characteristics that notify get the client configuration descriptor. */
    protected void service(String uuid, BluetoothGattCharacteristic... characteristics) {
        BluetoothGattService service = new BluetoothGattService(UUID.fromString(uuid), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        for (BluetoothGattCharacteristic characteristic : characteristics) {
            if ((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
                characteristic.addDescriptor(new BluetoothGattDescriptor(CLIENT_CONFIGURATION,
                        BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
            }
            service.addCharacteristic(characteristic);
        }
        services.add(service);
    }

    protected static BluetoothGattCharacteristic characteristic(String uuid, int properties) {
        return new BluetoothGattCharacteristic(UUID.fromString(uuid), properties,
                BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
    }

    /** What the app wrote to a characteristic, on the device's thread. */
    protected abstract void received(BluetoothGattCharacteristic characteristic, byte[] value);

    /** Sends a notification, if the app is connected and has asked for them. Call on the device's thread. */
    protected void send(BluetoothGattCharacteristic characteristic, byte[] value) {
        Link current = link;
        BluetoothGattDescriptor configuration = characteristic.getDescriptor(CLIENT_CONFIGURATION);
        if (current != null && Arrays.equals(configuration.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)) {
            characteristic.setValue(value);
            current.app.onCharacteristicChanged(current.gatt, characteristic, value);
        }
    }

    private void advertise() {
        if (!inReach || link != null) {
            return;
        }
        main.post(() -> {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            ScanResult result = new ScanResult(device, ScanRecord.parseFromBytes(advertisement), -60, SystemClock.elapsedRealtimeNanos());
            for (ScanCallback scan : new ArrayList<>(shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks())) {
                scan.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
            }
            for (BluetoothAdapter.LeScanCallback scan : new ArrayList<>(shadowOf(adapter).getLeScanCallbacks())) {
                scan.onLeScan(device, -60, advertisement);
            }
        });
    }

    /** The app calls connectGatt: the device's services become discoverable, the link comes up 200 ms later. */
    private void connect(BluetoothGatt gatt) {
        ShadowBluetoothGatt shadow = shadowOf(gatt);
        for (BluetoothGattService service : services) {
            shadow.addDiscoverableService(service);
            for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
                if ((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
                    shadow.allowCharacteristicNotification(characteristic);
                }
            }
        }
        Link newLink = new Link(gatt, shadow.getGattCallback());
        shadow.setGattCallback(newLink);
        if (inReach) {
            thread.schedule(() -> {
                link = newLink;
                shadow.notifyConnection(device.getAddress());
            }, 200, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Stands between the shadow, which answers at once on the caller's thread, and the app's
     * callback: passes every answer on from the device's thread, as a phone's Bluetooth stack
     * does, and hands what the app writes to the device.
     */
    private final class Link extends BluetoothGattCallback {
        final BluetoothGatt gatt;
        final BluetoothGattCallback app;

        Link(BluetoothGatt gatt, BluetoothGattCallback app) {
            this.gatt = gatt;
            this.app = app;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (newState == BluetoothProfile.STATE_DISCONNECTED && link == this) {
                link = null;
            }
            thread.execute(() -> app.onConnectionStateChange(gatt, status, newState));
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            thread.execute(() -> app.onServicesDiscovered(gatt, status));
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value, int status) {
            thread.execute(() -> app.onCharacteristicRead(gatt, characteristic, value, status));
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            byte[] value = characteristic.getValue().clone();
            thread.execute(() -> {
                app.onCharacteristicWrite(gatt, characteristic, status);
                received(characteristic, value);
            });
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            thread.execute(() -> app.onDescriptorWrite(gatt, descriptor, status));
        }
    }
}
