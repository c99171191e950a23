// Stand-in for the Beurer BF 710 scale (a Bluetooth LE device, not on this host), built on Robolectric's Bluetooth
// shadows: the one characteristic BeurerBF710Connector writes its commands to and hears the weight on, answering the
// user and profile commands and sending the weight from the device's own thread.
package stubdevices;

import android.bluetooth.BluetoothGattCharacteristic;

/**
 * The scale answers the app's opening command that it is ready for a guest measurement (the
 * time command needs no answer) and accepts an 11-byte guest profile, refusing any other length.
 * Once someone steps on it during a guest measurement it sends the weight live, then the first
 * result package; asked for the second, it sends that with the final weight. Weights go in units
 * of 50 g.
 */
public class BeurerBF710Scale extends BlePeripheral {
    private static final byte USER = (byte) 0xE6;
    private static final byte PROFILE = (byte) 0xF7;
    private static final byte MEASUREMENT = (byte) 0xE7;
    private static final byte REQUEST = (byte) 0xF1;

    private final BluetoothGattCharacteristic data = characteristic("0000ffe1-0000-1000-8000-00805f9b34fb",
            BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY);
    private boolean guest;
    private int measurements;
    private int weight;

    public BeurerBF710Scale(String address, String name) {
        super(address, name);
        service("0000ffe0-0000-1000-8000-00805f9b34fb", data);
    }

    /** Someone steps on the scale. */
    public void stepOn(float kilograms) {
        thread.execute(() -> {
            if (!guest) {
                return;
            }
            weight = Math.round(kilograms * 20);
            measurements++;
            send(data, new byte[] {MEASUREMENT, 'X', 0, (byte) (weight >> 8), (byte) weight});
            send(data, new byte[] {MEASUREMENT, 'Y', (byte) measurements, 0x01});
        });
    }

    @Override
    protected void received(BluetoothGattCharacteristic characteristic, byte[] command) {
        if (command.length == 2 && command[0] == USER && command[1] == 0x01) {
            send(data, new byte[] {USER, 0x00, 0x20});
        } else if (command.length > 1 && command[0] == PROFILE && command[1] == 'J') {
            guest = command.length == 11;
            send(data, new byte[] {MEASUREMENT, (byte) 0xF0, 'J', (byte) (guest ? 0 : 1)});
        } else if (command.length == 5 && command[0] == MEASUREMENT && command[1] == REQUEST && command[2] == 'Y'
                && command[3] == (byte) measurements && command[4] == 0x01) {
            guest = false;
            send(data, new byte[] {MEASUREMENT, 'Y', (byte) measurements, 0x02, 0, 0, 0, 0, (byte) (weight >> 8), (byte) weight});
        }
    }
}
