// Stand-in for the MIR Smart One spirometer (a Bluetooth LE device, not on this host), built on Robolectric's
// Bluetooth shadows: the GATT services the SmartOne SDK (com.zalsaren.smartonesdk.DeviceManager) uses, its start and
// stop commands, and the 18-byte frames that the SDK's Parser reads, sent from the device's own thread.
package stubdevices;

import android.bluetooth.BluetoothGattCharacteristic;

/**
 * The spirometer answers a start command with a test-started frame and a stop command, during a
 * test, with a test-stopped frame. A blow during a test sends one frame of flow samples, then the
 * results frame with its PEF (cL/s) and FEV1 (cL). The status characteristic tells the phone that
 * the device is ready and whether the last command was accepted (well formed, checksum right).
 */
public class SmartOneSpirometer extends BlePeripheral {
    private static final byte START = 0x09;
    private static final byte STOP = 0x1B;
    private static final int TEST_STARTED = 0x05;
    private static final int TEST_STOPPED = 0x1B;
    private static final int FLOW = 0x09;
    private static final int RESULTS = 0xD1;
    private static final int READY = 0x80;
    private static final int ACCEPTED = 0x40;

    private final BluetoothGattCharacteristic in = characteristic("7d32c0f0-bef5-11e3-b1b6-0800200c9a66", BluetoothGattCharacteristic.PROPERTY_NOTIFY);
    private final BluetoothGattCharacteristic status = characteristic("2d417c80-b667-11e3-a5e2-0800200c9a66", BluetoothGattCharacteristic.PROPERTY_READ);
    private volatile boolean testing;

    public SmartOneSpirometer(String address, String name) {
        super(address, name);
        BluetoothGattCharacteristic volumeStep = characteristic("f9f84152-b667-11e3-a5e2-0800200c9a66", BluetoothGattCharacteristic.PROPERTY_READ);
        volumeStep.setValue(new byte[] {12});
        status.setValue(new byte[] {0, (byte) READY});
        service("7f04f3f0-b665-11e3-a5e2-0800200c9a66", in, volumeStep, status,
                characteristic("92b403f0-b665-11e3-a5e2-0800200c9a66", BluetoothGattCharacteristic.PROPERTY_WRITE));
        BluetoothGattCharacteristic softwareVersion = characteristic("00002a28-0000-1000-8000-00805f9b34fb", BluetoothGattCharacteristic.PROPERTY_READ);
        softwareVersion.setValue("3.6");
        BluetoothGattCharacteristic firmwareVersion = characteristic("00002a26-0000-1000-8000-00805f9b34fb", BluetoothGattCharacteristic.PROPERTY_READ);
        firmwareVersion.setValue("1.0");
        service("0000180a-0000-1000-8000-00805f9b34fb", softwareVersion, firmwareVersion);
    }

    /** True from a start command until a stop command. */
    public boolean isTesting() {
        return testing;
    }

    /** The patient blows: flow, then the results, if a test is running. */
    public void blow(int pefCentilitresPerSecond, int fev1Centilitres) {
        thread.execute(() -> {
            if (!testing) {
                return;
            }
            // six samples rising to the peak flow and falling again
            int[] samples = {pefCentilitresPerSecond / 4, pefCentilitresPerSecond, pefCentilitresPerSecond * 3 / 4,
                    pefCentilitresPerSecond / 2, pefCentilitresPerSecond / 4, 0};
            int[] flow = new int[17];
            flow[1] = FLOW;
            for (int i = 0; i < samples.length; i++) {
                flow[5 + 2 * i] = samples[i] >> 8;
                flow[6 + 2 * i] = samples[i];
            }
            send(in, frame(flow));
            send(in, frame(0, RESULTS, 0, 0, 0, 0, 0, pefCentilitresPerSecond >> 8, pefCentilitresPerSecond,
                    fev1Centilitres >> 8, fev1Centilitres));
        });
    }

    @Override
    protected void received(BluetoothGattCharacteristic characteristic, byte[] command) {
        int sum = 0;
        for (int i = 0; i < 17 && i < command.length; i++) {
            sum += command[i] & 0xFF;
        }
        boolean accepted = command.length == 18 && (byte) sum == command[17] && (command[1] == START || command[1] == STOP);
        status.setValue(new byte[] {0, (byte) (READY | (accepted ? ACCEPTED : 0))});
        if (accepted && command[1] == START) {
            testing = true;
            send(in, frame(0, TEST_STARTED));
        } else if (accepted && testing) {
            testing = false;
            send(in, frame(0, TEST_STOPPED));
        }
    }

    /** 18 bytes: the given ones from byte 0, byte 17 the sum of bytes 0 to 16. */
    private static byte[] frame(int... bytes) {
        byte[] frame = new byte[18];
        int sum = 0;
        for (int i = 0; i < bytes.length; i++) {
            frame[i] = (byte) bytes[i];
            sum += frame[i] & 0xFF;
        }
        frame[17] = (byte) sum;
        return frame;
    }
}
