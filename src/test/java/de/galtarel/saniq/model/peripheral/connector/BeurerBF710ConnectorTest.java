/*
 * Robolectric tests that drive the Beurer BF710 connector, obtained through DeviceHelper, against
 * FakeScale. A shadow of RxBleClient.create installs FakeScale as the library client. The scale
 * records each write the app makes and answers it synchronously on a PublishSubject of
 * notifications. Every event posted on the default EventBus is collected in arrival order. The
 * static `scale` field ties this together: setUp makes a fresh one, the shadow hands it out, and
 * each test sets its `refuse` and `establish` knobs before connecting, then reads back `mac`,
 * `writes` and `scans`.
 */
package de.galtarel.saniq.model.peripheral.connector;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.polidea.rxandroidble.RxBleClient;
import com.polidea.rxandroidble.RxBleConnection;
import com.polidea.rxandroidble.RxBleDevice;
import com.polidea.rxandroidble.RxBleScanResult;
import com.polidea.rxandroidble.scan.ScanFilter;
import com.polidea.rxandroidble.scan.ScanResult;
import com.polidea.rxandroidble.scan.ScanSettings;

import de.galtarel.saniq.helper.DeviceHelper;
import de.galtarel.saniq.model.patient.Patient;
import de.galtarel.saniq.model.peripheral.Device;
import de.galtarel.saniq.ui.device.event.DeviceConnectionFailedEvent;
import de.galtarel.saniq.ui.device.event.DeviceLiveEvent;
import de.galtarel.saniq.ui.device.event.DeviceStartTestEvent;
import de.galtarel.saniq.ui.device.event.devices.BeurerBF710MeasurementEvent;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * The weighing sequence of the Beurer BF710 against a fake scale behind a mock RxAndroidBle client.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.polidea.rxandroidble", shadows = BeurerBF710ConnectorTest.ShadowRxBleClient.class)
public class BeurerBF710ConnectorTest {
    /**
     * Static because the shadow's static create method must reach it; replaced before every test.
     */
    private static FakeScale scale;
    /**
     * Synchronized because events can arrive from another thread, as in the failed-connection
     * test, which polls this list from the test thread.
     */
    private final List<Object> events = Collections.synchronizedList(new ArrayList<>());

    @Before
    public void setUp() {
        scale = new FakeScale();
        Patient patient = Patient.getInstance();
        // GregorianCalendar months are zero-based, so 4 is the fifth month; the profile write
        // checked below carries 80 (1980 − 1900), 4 and 17.
        patient.setBirthDate(new GregorianCalendar(1980, 4, 17).getTime());
        patient.save();
        // Registered after the patient is saved, so every event from connect() lands in `events`.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // Unregisters so this instance stops receiving events once its test is over.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Subscribing to Object makes EventBus, with its default event inheritance, deliver every
     * posted event here.
     */
    @Subscribe
    public void onEvent(Object event) {
        events.add(event);
    }

    private IDeviceConnector connect() {
        // The type string "BEURER_BF710" is what makes DeviceHelper return the BF710 connector,
        // which the assertion checks.
        IDeviceConnector connector = DeviceHelper.getDeviceConnector(new Device("AA:BB:CC:DD:EE:FF", "Beurer BF710 1", "BEURER_BF710", "Beurer BF 710"));
        assertTrue(connector instanceof BeurerBF710Connector);
        connector.startTest();
        return connector;
    }

    @Test
    public void guestMeasurementGivesLiveAndFinalWeight() {
        connect();

        // The connector asked the client for the device by the MAC it was given.
        assertEquals("AA:BB:CC:DD:EE:FF", scale.mac);
        // Time, then the guest profile: 'J', initials, birth date (year-1900, 0-based month, day), 170 cm.
        assertEquals((byte) 0xE9, scale.writes.get(1)[0]);
        assertArrayEquals(new byte[] {(byte) 0xF7, 'J', 'S', 'N', 'Q', 80, 4, 17, (byte) 0xAA, 1, 1}, scale.writes.get(2));
        // The app acknowledges the first result package; FakeScale copies this write's fourth byte
        // (0x07) into the final package it sends back.
        assertArrayEquals(new byte[] {(byte) 0xE7, (byte) 0xF1, 'Y', 0x07, 0x01}, scale.writes.get(3));

        assertTrue(events.get(0) instanceof DeviceStartTestEvent);
        DeviceLiveEvent live = (DeviceLiveEvent) events.get(1);
        // 0x05C8 is 5 × 256 + 200 = 1480, and 1480 × 50 g gives 74.0 kg.
        assertEquals(74.0f, live.getValue(), 0.001f);
        assertEquals("kg", live.getValueType());
        BeurerBF710MeasurementEvent result = (BeurerBF710MeasurementEvent) events.get(2);
        // 0x05CC is 1484, and 1484 × 50 g gives 74.2 kg, the final value rather than the live one.
        assertEquals(74.2f, result.getWeight(), 0.001f);
        assertEquals("Beurer BF710", result.getDeviceName());
    }

    @Test
    public void refusedGuestMeasurementFailsAndStopEndsNotifications() {
        // The scale now answers the guest profile with status 1 and sends no weights.
        scale.refuse = true;
        IDeviceConnector connector = connect();
        // Only the failure is posted; no start-test event comes before it.
        assertEquals(1, events.size());
        assertTrue(events.get(0) instanceof DeviceConnectionFailedEvent);

        connector.stopTest();
        // A live packet pushed after stopTest produces no event, which shows that stopping ended
        // the notification subscription.
        scale.notifications.onNext(new byte[] {(byte) 0xE7, 'X', 0, 0x05, (byte) 0xC8});
        assertEquals(1, events.size());
    }

    /** Stopping before the scale connects, or a connection error other than a disconnection, ends the scan. */
    @Test
    public void aStoppedOrFailedConnectionEndsTheScanAndAFailureIsReported() throws Exception {
        // A connection that never completes, so stopTest arrives while the connector is still
        // waiting.
        scale.establish = Observable.never();
        connect().stopTest();
        // `scans` is subscriptions minus unsubscriptions, so 0 means any scan that was started has
        // been ended.
        assertEquals(0, scale.scans);

        // An error that is not a disconnection.
        scale.establish = Observable.error(new IllegalStateException("GATT error"));
        connect();
        // the error is passed on after the two seconds a disconnection would wait
        for (int i = 0; i < 200 && events.isEmpty(); i++) {
            Thread.sleep(25);
        }
        assertTrue(events.get(0) instanceof DeviceConnectionFailedEvent);
        assertEquals(0, scale.scans);
    }

    @Implements(RxBleClient.class)
    public static class ShadowRxBleClient {
        @Implementation
        protected static RxBleClient create(Context context) {
            return scale;
        }
    }

    /**
     * Plays the scale: answers the app's writes on its one characteristic with notifications.
     */
    public static class FakeScale extends RxBleClient {
        /**
         * Each write in order, read back by index in the tests.
         */
        final List<byte[]> writes = new ArrayList<>();
        /**
         * A PublishSubject only passes values to subscribers present at onNext, and onWrite pushes
         * synchronously, so answers reach the connector only if it subscribed before writing.
         */
        final PublishSubject<byte[]> notifications = PublishSubject.create();
        boolean refuse;
        String mac;
        /**
         * When null, establishConnection succeeds at once with the proxy connection.
         */
        Observable<RxBleConnection> establish;
        /**
         * Volatile because Rx callbacks may change it on another thread while the test thread
         * reads it.
         */
        volatile int scans;

        /**
         * Chooses an answer from the first two bytes of the write; writes that match no branch are
         * only recorded.
         */
        private void onWrite(byte[] data) {
            writes.add(data);
            if (data[0] == (byte) 0xE6 && data[1] == 0x01) {
                notifications.onNext(new byte[] {(byte) 0xE6, 0x00, 0x20});
            } else if (data[0] == (byte) 0xF7 && data[1] == 'J') {
                // The last byte is the status, where 1 means refused; only when it is 0 do the
                // live and first result packages follow.
                notifications.onNext(new byte[] {(byte) 0xE7, (byte) 0xF0, 'J', (byte) (refuse ? 1 : 0)});
                if (!refuse) {
                    // 1480 x 50 g live, then the first of the two result packages
                    notifications.onNext(new byte[] {(byte) 0xE7, 'X', 0, 0x05, (byte) 0xC8});
                    notifications.onNext(new byte[] {(byte) 0xE7, 'Y', 0x07, 0x01, 0, 0, 0, 0, 0, 0});
                }
            } else if (data[0] == (byte) 0xE7 && data[1] == (byte) 0xF1) {
                // 1484 x 50 g final weight in bytes 8 and 9
                notifications.onNext(new byte[] {(byte) 0xE7, 'Y', data[3], 0x02, 0, 0, 0, 0, 0x05, (byte) 0xCC});
            }
        }

        @Override
        public RxBleDevice getBleDevice(String macAddress) {
            mac = macAddress;
            // Proxy connection that implements only the two calls the connector is expected to
            // make; any other method throws, so an unexpected call fails the test.
            RxBleConnection connection = (RxBleConnection) Proxy.newProxyInstance(getClass().getClassLoader(),
                    new Class[] {RxBleConnection.class}, (proxy, method, args) -> {
                        switch (method.getName()) {
                            case "setupNotification":
                                return Observable.just((Observable<byte[]>) notifications);
                            case "writeCharacteristic":
                                // The second argument carries the written bytes; they are returned
                                // unchanged as the write result.
                                onWrite((byte[]) args[1]);
                                return Observable.just(args[1]);
                            default:
                                throw new UnsupportedOperationException(method.getName());
                        }
                    });
            // Proxy device whose only supported call is establishConnection.
            return (RxBleDevice) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {RxBleDevice.class},
                    (proxy, method, args) -> {
                        if (method.getName().equals("establishConnection")) {
                            return establish != null ? establish : Observable.just(connection);
                        }
                        throw new UnsupportedOperationException(method.getName());
                    });
        }

        @Override
        public Set<RxBleDevice> getBondedDevices() {
            return Collections.emptySet();
        }

        @Override
        public Observable<RxBleScanResult> scanBleDevices(UUID... filterServiceUUIDs) {
            // Never emits; it only counts subscriptions and unsubscriptions so the tests can see
            // whether a scan is still running.
            return Observable.<RxBleScanResult>never().doOnSubscribe(() -> scans++).doOnUnsubscribe(() -> scans--);
        }

        @Override
        public Observable<ScanResult> scanBleDevices(ScanSettings scanSettings, ScanFilter... scanFilters) {
            return Observable.never();
        }

        @Override
        public Observable<State> observeStateChanges() {
            return Observable.never();
        }

        @Override
        public State getState() {
            // Always reports a ready adapter.
            return State.READY;
        }
    }
}
