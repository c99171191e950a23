/*
 * Presenter that holds the two PIN entries in fields until matchPIN compares them; setSystemPIN
 * stores a PIN through AccessSecurityHelper, and start clears both entries.
 */
package de.galtarel.saniq.ui.security.presenter;

import android.content.SharedPreferences;

import de.galtarel.saniq.helper.AccessSecurityHelper;
import de.galtarel.saniq.ui.security.contract.SaniQSecurityActivityContract;

/**
 * Keeps the two PIN entries of the setup screen and stores the PIN once they match.
 */
public class SaniQSecurityActivityPresenter implements SaniQSecurityActivityContract.Presenter {

    private String firstPIN;
    private String secondPIN;

    @Override
    public void setFirstPIN(String pin, SaniQSecurityActivityContract.OnSetFirstPINCallback callback) {
        firstPIN = pin;
        callback.onSetFirstPIN();
    }

    @Override
    public void setSecondPIN(String pin, SaniQSecurityActivityContract.OnSetSecondPINCallback callback) {
        secondPIN = pin;
        callback.onSetSecondPIN();
    }

    @Override
    public void matchPIN(SaniQSecurityActivityContract.OnMatchPINCallback callback) {
        // False while no first entry is set; a null second entry also fails equals, e.g. first
        // "1234" with second null gives false.
        callback.onMatchPIN(firstPIN != null && firstPIN.equals(secondPIN));
    }

    @Override
    public void setSystemPIN(String pin, SharedPreferences sharedPreferences, SaniQSecurityActivityContract.OnSetSystemPINCallback callback) {
        // Stores the pin argument, not the held entries, so the caller decides which value is
        // saved.
        AccessSecurityHelper.getInstance().setPin(sharedPreferences, pin);
        callback.onSetSystemPIN();
    }

    @Override
    public void start() {
        firstPIN = null;
        secondPIN = null;
    }
}
