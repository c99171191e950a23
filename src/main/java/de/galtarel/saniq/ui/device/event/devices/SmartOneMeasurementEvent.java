/*
 * Holds one immutable reading: an int PEF value and a float FEV1 value, together with the name of
 * the source device. All three are fixed in the constructor and exposed only through getters.
 */
package de.galtarel.saniq.ui.device.event.devices;

public class SmartOneMeasurementEvent {
    private final int pefValue;
    private final float fev1Value;
    private final String deviceName;

    public SmartOneMeasurementEvent(int pefValue, float fev1Value, String deviceName) {
        this.pefValue = pefValue;
        this.fev1Value = fev1Value;
        this.deviceName = deviceName;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public float getFev1Value() {
        return fev1Value;
    }

    public int getPefValue() {
        return pefValue;
    }
}
