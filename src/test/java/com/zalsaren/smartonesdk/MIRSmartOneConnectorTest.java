/*
 * Checks that the app's MIR Smart One connector, handed to the SDK as its DeviceCallback, turns
 * parsed spirometer frames into app events on the default EventBus. The test registers itself on
 * the bus before each test and records every event in order. It feeds a start frame, a flow frame,
 * a result frame and a stop frame to Parser, then checks the event order, the converted values and
 * the device name. A second test calls the connector's connection-failure callback directly and
 * expects exactly one failure event.
 */
package com.zalsaren.smartonesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.galtarel.saniq.helper.DeviceHelper;
import de.galtarel.saniq.model.peripheral.connector.IDeviceConnector;
import de.galtarel.saniq.model.peripheral.connector.MIRSmartOneConnector;
import de.galtarel.saniq.ui.device.event.DeviceConnectionFailedEvent;
import de.galtarel.saniq.ui.device.event.DeviceFlowEvent;
import de.galtarel.saniq.ui.device.event.DeviceStartTestEvent;
import de.galtarel.saniq.ui.device.event.DeviceStopTestEvent;
import de.galtarel.saniq.ui.device.event.devices.SmartOneMeasurementEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's MIR Smart One connector turns what the SDK parses from the spirometer into app events.
 * (In the SDK's package: the SDK makes its Device itself once connected.)
 */
@RunWith(RobolectricTestRunner.class)
public class MIRSmartOneConnectorTest {
    /**
     * Filled by onEvent in the order events are posted; each test reads positions in it, so
     * nothing else may post to the default bus during a test.
     */
    private final List<Object> events = new ArrayList<>();
    private IDeviceConnector connector;

    @Before
    public void setUp() {
        // Registered before the connector exists so that no event it posts is missed; tearDown
        // must unregister, or the default bus keeps this test instance and later tests see a
        // second subscriber.
        EventBus.getDefault().register(this);
        // The app-side Device chosen here decides which connector the helper returns; the first
        // test asserts that it is MIRSmartOneConnector.
        connector = DeviceHelper.getDeviceConnector(new de.galtarel.saniq.model.peripheral.Device(
                "00:11:22:33:44:55", "SO-004 0815", "MIR_SMARTONE", "MIR Smart One"));
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * A parameter of type Object makes EventBus deliver every posted event here, whatever its
     * class.
     */
    @Subscribe
    public void onEvent(Object event) {
        events.add(event);
    }

    /**
     * Builds an 18-byte frame: the given values go in from byte 0, the rest stay 0, and byte 17 is
     * the low 8 bits of their sum. For example, frame(0, 0x05) has byte 17 = 5. At most 17 values
     * fit; an 18th would be overwritten by the sum.
     */
    private static byte[] frame(int... bytes) {
        byte[] frame = new byte[18];
        int sum = 0;
        for (int i = 0; i < bytes.length; i++) {
            frame[i] = (byte) bytes[i];
            sum += bytes[i] & 0xFF;
        }
        frame[17] = (byte) sum;
        return frame;
    }

    @Test
    public void spirometerResultBecomesMeasurementEvent() {
        assertTrue(connector instanceof MIRSmartOneConnector);
        Device smartOne = new Device(new DeviceInfo("00:11:22:33:44:55", "Smartone", "4", "0815", "SO-004 0815"), 10, "3.6", "1.0");
        // The parser reports to this callback, so every frame below reaches the connector and
        // becomes an app event.
        smartOne.setDeviceCallback((DeviceCallback) connector);

        // A 0x05 frame starts a test; it must come first, because the assertions expect
        // DeviceStartTestEvent at index 0 and a flow event at index 1.
        Parser.parseData(smartOne, frame(0, 0x05));
        Parser.parseData(smartOne, frame(0, 0x09, 0, 1, 0, 0, 10, 0, 20, 0, 30, 0, 40, 0, 50, 0, 60));
        // PEF 1000 cL/s, FEV1 350 cL
        Parser.parseData(smartOne, frame(0, 0xD1, 0, 0, 0, 0, 0, 0x03, 0xE8, 0x01, 0x5E));
        Parser.parseData(smartOne, frame(0, 0x1B));

        assertTrue(events.get(0) instanceof DeviceStartTestEvent);
        assertTrue(events.get(1) instanceof DeviceFlowEvent);
        // Keeps the last measurement event; if none is posted, result stays null and the
        // assertions below fail with a NullPointerException.
        SmartOneMeasurementEvent result = null;
        for (Object event : events) {
            if (event instanceof SmartOneMeasurementEvent) {
                result = (SmartOneMeasurementEvent) event;
            }
        }
        // 600 = 1000 cL/s × 60 / 100, so the connector reports PEF in litres per minute; FEV1 is
        // checked as 350 cL / 100 = 3.5.
        assertEquals(600, result.getPefValue());
        assertEquals(3.5f, result.getFev1Value(), 0.001f);
        // The name comes from the app's Device given to DeviceHelper, not from the SDK DeviceInfo,
        // which says "Smartone".
        assertEquals("MIR Smart One", result.getDeviceName());
        assertTrue(events.get(events.size() - 1) instanceof DeviceStopTestEvent);
    }

    @Test
    public void failedConnectionIsReported() {
        ((DeviceManagerCallback) connector).deviceConnectionFailed(null);
        // Exactly one event: the null argument must still lead to a single failure event and no
        // others.
        assertEquals(1, events.size());
        assertTrue(events.get(0) instanceof DeviceConnectionFailedEvent);
    }
}
