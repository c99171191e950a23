// Stand-in for com.andrognito.pinlockview (PinLockView library, not served): the listener of the PIN pad.
package com.andrognito.pinlockview;

public interface PinLockListener {
    void onComplete(String pin);

    void onEmpty();

    void onPinChange(int pinLength, String intermediatePin);
}
