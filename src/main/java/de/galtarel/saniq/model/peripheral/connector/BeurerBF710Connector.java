/*
 * Runs a weight measurement on the BF710 scale over BLE with RxAndroidBle and reports each stage
 * to the UI through EventBus. A single custom characteristic carries every command write and every
 * notification. startTest scans while it connects, subscribes to notifications and then writes an
 * initialise command. The scale's replies then drive the sequence: initializeMeasurement sends the
 * time and user data, and later notifications confirm the start, stream the live weight and
 * deliver the result in two packages. The three subscriptions are kept in fields so that stopTest
 * can cancel them.
 */
package de.galtarel.saniq.model.peripheral.connector;

import android.util.Log;

import com.polidea.rxandroidble.RxBleClient;
import com.polidea.rxandroidble.RxBleConnection;
import com.polidea.rxandroidble.RxBleDevice;
import com.polidea.rxandroidble.exceptions.BleDisconnectedException;

import de.galtarel.saniq.helper.ContextHelper;
import de.galtarel.saniq.model.patient.Patient;
import de.galtarel.saniq.model.peripheral.Device;
import de.galtarel.saniq.model.peripheral.di.component.DaggerRxBleClientComponent;
import de.galtarel.saniq.model.peripheral.di.module.RxBleClientModule;
import de.galtarel.saniq.ui.device.event.DeviceConnectionFailedEvent;
import de.galtarel.saniq.ui.device.event.DeviceLiveEvent;
import de.galtarel.saniq.ui.device.event.DeviceStartTestEvent;
import de.galtarel.saniq.ui.device.event.devices.BeurerBF710MeasurementEvent;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscription;
import rx.exceptions.Exceptions;

/**
 * Connects to the Beurer BF710 scale.
 *
 */
public class BeurerBF710Connector implements IDeviceConnector {

    private final static String TAG = BeurerBF710Connector.class.getName();

    /**
     * All writes go to this characteristic, and all replies come back as notifications on it.
     */
    private final UUID CUSTOM_CHARACTERISTIC_4 = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");
    /**
     * Written as three ASCII bytes inside the user data packet.
     */
    private static final String SCALE_INITIALS = "SNQ";

    /**
     * Package-private so that the Dagger members injector can assign it; it is null until the
     * constructor runs the injection.
     */
    @Inject
    RxBleClient rxBleClient;

    private final RxBleDevice rxBleDevice;
    private final Device device;

    /**
     * Holds the connection; unsubscribing from it ends the connection attempt or the connection.
     */
    private Subscription subscription;
    /**
     * Subscription to scale notifications, which is created only after a connection exists.
     */
    private Subscription notificationSubscription;
    /**
     * Background scan whose results are ignored; it is cancelled when the connection succeeds,
     * fails, or the test stops.
     */
    private Subscription scanSubscription;

    public BeurerBF710Connector(Device aDevice) {
        device = aDevice;
        // The injection has to come before the getBleDevice call below, because rxBleClient is
        // null until then.
        DaggerRxBleClientComponent.builder()
                .rxBleClientModule(new RxBleClientModule(ContextHelper.getInstance()
                        .getContext()))
                .build()
                .inject(this);
        rxBleDevice = rxBleClient.getBleDevice(aDevice.getDeviceMac());
    }

    /**
     * Reads two bytes as one unsigned big-endian value; the masks stop sign extension, so 0x01
     * 0x2C gives 256 + 44 = 300 and 0xFF 0xFF gives 65535, not -1.
     */
    private static int fromUnsignedInt16Be(byte[] bytes, int offset) {
        return ((bytes[offset] & 0xFF) << 8) + (bytes[offset + 1] & 0xFF);
    }

    /**
     * The raw value counts steps of 50 g, so a raw 300 becomes 300 * 50 / 1000 = 15.0 kg.
     */
    private float getKiloGram(byte[] rawData, int start) {
        return fromUnsignedInt16Be(rawData, start) * 50f / 1000f;
    }

    /**
     * Two writes in a fixed order: first 0xE9 followed by the current time, and then, only after
     * that write succeeds, the user data packet. A failure of either write posts
     * DeviceConnectionFailedEvent.
     */
    private void initializeMeasurement(RxBleConnection connection) {
        // Seconds since the epoch, reduced to the low 32 bits and sent most significant byte
        // first.
        byte[] unixTimeByteArray = toUnsignedInt32Be(System.currentTimeMillis() / 1000L);
        byte commandByte = (byte) 0xE9;
        connection
                .writeCharacteristic(CUSTOM_CHARACTERISTIC_4, new byte[] {commandByte, unixTimeByteArray[0], unixTimeByteArray[1],
                        unixTimeByteArray[2], unixTimeByteArray[3]})
                .subscribe(response -> {

                    // The packet has 11 bytes: two header bytes, three initials, three birth date
                    // bytes, then height, activity and gender at one byte each.
                    byte[] header = new byte[] {(byte) 0xF7, 'J'};
                    byte[] initials = SCALE_INITIALS.getBytes();
                    // Each date part is cast to a byte, so only its low eight bits are sent.
                    byte[] birthDate = new byte[] {(byte) Patient.getInstance().getBirthDate().getYear(),
                            (byte) Patient.getInstance().getBirthDate().getMonth(),
                            (byte) Patient.getInstance().getBirthDate().getDate()};
                    // Height, activity and gender are fixed constants and are not taken from the
                    // patient.
                    byte height = (byte) 0xAA;
                    byte activity = (byte) 0x01;
                    byte gender = (byte) 0x01;
                    ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

                    // ByteArrayOutputStream.write(byte[]) is inherited from OutputStream, which
                    // declares IOException, so the calls need this try block.
                    try {
                        outputStream.write(header);
                        outputStream.write(initials);
                        outputStream.write(birthDate);
                        outputStream.write(height);
                        outputStream.write(activity);
                        outputStream.write(gender);
                    } catch (IOException e) {
                        Exceptions.propagate(e);
                    }

                    // A successful write needs no action, because the scale answers through the
                    // notification handler.
                    connection.writeCharacteristic(CUSTOM_CHARACTERISTIC_4, outputStream.toByteArray())
                             .subscribe(r -> {

                             }, throwable -> {
                                 Log.e(TAG, "Error on transmitting guest measurement data: " + throwable.getMessage());
                                 EventBus.getDefault()
                                         .post(new DeviceConnectionFailedEvent());
                             });
                }, throwable -> {
                    Log.e(TAG, "Error on initializing guest measurement: " + throwable.getMessage());
                    EventBus.getDefault()
                            .post(new DeviceConnectionFailedEvent());
                });
    }

    private static byte[] toUnsignedInt32Be(long value) {
        return new byte[] {(byte) ((value >> 24) & 0xFF), (byte) ((value >> 16) & 0xFF), (byte) ((value >> 8) & 0xFF),
                (byte) ((value & 0xFF))};
    }

    @Override
    public void startTest() {
        // Start a scan; it is stopped as soon as the connection is established or fails, or the
        // test stops
        scanSubscription = rxBleClient.scanBleDevices()
                                      .subscribe(rxBleScanResult -> {

                                      }, throwable -> {
                                          // A scan error is only logged; the connection attempt
                                          // below goes on regardless.
                                          Log.e(TAG, throwable.getMessage());
                                      });

        // Only a disconnection triggers another connection attempt, two seconds later; other
        // errors end the attempt and reach the error callback.
        subscription = rxBleDevice.establishConnection(false)
                                  .retryWhen(observable -> observable.delay(2, TimeUnit.SECONDS)
                                                                     .flatMap(throwable -> throwable instanceof BleDisconnectedException
                                                                             ? Observable.just(throwable) : Observable.error(throwable)))
                                  .subscribe(rxBleConnection -> {
                                      // Stop scan
                                      scanSubscription.unsubscribe();

                                      // setupNotification emits an Observable of byte arrays, and
                                      // flatMap unwraps it into the arrays themselves. Each array
                                      // is checked against every pattern below independently.
                                      notificationSubscription = rxBleConnection.setupNotification(CUSTOM_CHARACTERISTIC_4)
                                                                                .flatMap(observable -> observable)
                                                                                .subscribe(response -> {
                                                                                    // Device is ready to start guest measurement
                                                                                    if (response[0] == (byte) 0xE6 && response[1] == 0x00 && response[2] == 0x20) {
                                                                                        // The scale answered the initialise command with E6
                                                                                        // 00 20, so the time and user data are sent next.
                                                                                        initializeMeasurement(rxBleConnection);
                                                                                    }

                                                                                    // Response to the guest measurement command
                                                                                    if (response[0] == (byte) 0xE7 && response[1] == (byte) 0xF0 && response[2] == 'J') {
                                                                                        // A status byte of 0x00 confirms the start; any
                                                                                        // other value is reported as a failure.
                                                                                        if (response[3] == 0x00) {
                                                                                            EventBus.getDefault()
                                                                                                    .post(new DeviceStartTestEvent());
                                                                                        } else {
                                                                                            EventBus.getDefault()
                                                                                                    .post(new DeviceConnectionFailedEvent());
                                                                                        }
                                                                                    }

                                                                                    // Live status
                                                                                    if (response[0] == (byte) 0xE7 && response[1] == 'X') {
                                                                                        // Live weight taken from bytes 3 and 4; for example
                                                                                        // 0x05 0xDC is 1500, which gives 75.0 kg.
                                                                                        EventBus.getDefault()
                                                                                                .post(new DeviceLiveEvent(device, getKiloGram(response, 3), "kg"));
                                                                                    }

                                                                                    // Measurement response - First of two packages received
                                                                                    if (response[0] == (byte) 0xE7 && response[1] == 'Y' && response[3] == 0x01) {
                                                                                        Log.d(TAG, "First package received, requesting second package");
                                                                                        // Echoes bytes 2 and 3 of the first package after E7
                                                                                        // F1 'Y' to request the second package.
                                                                                        byte[] requestSecondPackage = new byte[] {(byte) 0xE7, (byte) 0xF1, 'Y', response[2],
                                                                                                response[3]};
                                                                                        rxBleConnection.writeCharacteristic(CUSTOM_CHARACTERISTIC_4, requestSecondPackage)
                                                                                                       .subscribe(writeResponse -> {

                                                                                                       }, throwable -> {
                                                                                                           Log.e(TAG, "Error on writting requesting second package");
                                                                                                           EventBus.getDefault()
                                                                                                                   .post(new
                                                                                                                     DeviceConnectionFailedEvent());
                                                                                                       });
                                                                                    }

                                                                                    // Measurement response - Second of two packages received
                                                                                    if (response[0] == (byte) 0xE7 && response[1] == 'Y' && response[3] == 0x02) {
                                                                                        Log.d(TAG, "Second package received");
                                                                                        // The final weight comes from bytes 8 and 9 of the
                                                                                        // second package and uses the same 50 g scaling as
                                                                                        // the live value.
                                                                                        EventBus.getDefault()
                                                                                                .post(new BeurerBF710MeasurementEvent(getKiloGram(response, 8), "Beurer BF710"));
                                                                                    }

                                                                                }, throwable -> {
                                                                                    // A notification error posts a failure, but the
                                                                                    // connection subscription stays active until
                                                                                    // stopTest.
                                                                                    Log.e(TAG,
                                                                                            "Error on custom characteristic 4 subscription: " + throwable
                                                                                                    .getMessage());
                                                                                    EventBus.getDefault()
                                                                                            .post(new DeviceConnectionFailedEvent());
                                                                                });

                                      // Written only after the notification subscription has been
                                      // made, because the handler above waits for the E6 00 20
                                      // reply to continue.
                                      rxBleConnection.writeCharacteristic(CUSTOM_CHARACTERISTIC_4, new byte[] {(byte) 0xE6, 0x01})
                                                     .subscribe(response -> {

                                                     }, throwable -> {
                                                         Log.e(TAG, "Error on writing initialize com: " + throwable.getMessage());
                                                         EventBus.getDefault()
                                                                 .post(new DeviceConnectionFailedEvent());
                                                     });
                                  }, throwable -> {
                                      // Because the retry waits 2 seconds before it checks the
                                      // error type, any other error also reaches this callback 2
                                      // seconds after it happens.
                                      scanSubscription.unsubscribe();
                                      Log.e(TAG, "Error on connection: " + throwable.getMessage());
                                      EventBus.getDefault()
                                              .post(new DeviceConnectionFailedEvent());
                                  });

    }

    @Override
    public void stopTest() {
        // Before startTest the fields are still null, and this call does nothing.
        if (scanSubscription != null) {
            // Each subscription is cancelled independently, so stopTest works whether or not a
            // connection was ever made.
            scanSubscription.unsubscribe();
        }
        if (notificationSubscription != null) {
            notificationSubscription.unsubscribe();
        }
        if (subscription != null) {
            // Unsubscribing from establishConnection ends the BLE connection.
            subscription.unsubscribe();
        }
    }
}
