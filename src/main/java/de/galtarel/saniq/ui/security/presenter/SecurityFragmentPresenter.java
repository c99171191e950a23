/*
 * Writes the key string from RealmEncryptionHelper into a "security" folder in the app's private
 * files, either as a text file or as a QR-code PNG, and can delete the text file again. It also
 * checks and turns off access security through AccessSecurityHelper. start() fills both fields
 * from singletons and must run before isAccessSecurityEnabled or disableAccessSecurity, which read
 * them. The QR path goes from createQrImageFile to getBitmapForKey, which renders the code on an
 * RxJava io thread and returns the bitmap on the main thread, where it is written as PNG. Both
 * file methods call their callback only when no IOException occurs; an IOException is logged
 * instead.
 */
package de.galtarel.saniq.ui.security.presenter;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import de.galtarel.saniq.helper.AccessSecurityHelper;
import de.galtarel.saniq.helper.ContextHelper;
import de.galtarel.saniq.helper.RealmEncryptionHelper;
import de.galtarel.saniq.ui.security.contract.SecurityFragmentContract;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SecurityFragmentPresenter implements SecurityFragmentContract.Presenter {

    private static final String TAG = SecurityFragmentPresenter.class.getName();
    private AccessSecurityHelper accessSecurityHelper;
    private SharedPreferences sharedPreferences;
    /**
     * Side length in pixels, used both for the QR matrix requested from the encoder and for the
     * bitmap it is painted into.
     */
    private static final int QR_SIZE = 384;

    @Override
    public void createKeyFile(SecurityFragmentContract.OnCreateFileCallback callback) {
        // create directory structure
        File securityDirectory = new File(ContextHelper.getInstance().getContext().getFilesDir(), "security");

        // if structure does not yet exist => create it
        if (!securityDirectory.exists()) {
            securityDirectory.mkdir();
        }
        // FileWriter without append mode replaces any earlier content of this file.
        File keyFile = new File(securityDirectory, "saniq.bkpkey");

        // create file containing key
        try (BufferedWriter output = new BufferedWriter(new FileWriter(keyFile))) {
            // The argument 1 is passed to RealmEncryptionHelper as it stands. The string is
            // written untrimmed, unlike in the QR path.
            output.write(RealmEncryptionHelper.getInstance().getEncryptedKeyAsString(1));
            callback.onCreateFile(keyFile);
        } catch (IOException e) {
            Log.e(TAG, e.getMessage());
        }
    }

    @Override
    public void createQrImageFile(SecurityFragmentContract.OnCreateFileCallback callback) {
        // create directory structure
        File securityDirectory = new File(ContextHelper.getInstance().getContext().getFilesDir(), "security");

        // if structure does not yet exist => create it
        if (!securityDirectory.exists()) {
            securityDirectory.mkdir();
        }

        File createdQrImage = new File(securityDirectory, "saniq.png");

        // get key string
        String keyString = RealmEncryptionHelper.getInstance().getEncryptedKeyAsString(1).trim();
        // The key is trimmed first, so leading or trailing whitespace does not become part of the
        // QR content.
        getBitmapForKey(keyString, bitmap -> {
            try (FileOutputStream output = new FileOutputStream(createdQrImage)) {
                // PNG is lossless, so Bitmap.compress ignores the quality value of 100.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
                callback.onCreateFile(createdQrImage);
            } catch (IOException e) {
                Log.e(TAG, e.getMessage());
            }
        });
    }

    @Override
    public void deleteKeyFile() {
        File securityDirectory = new File(ContextHelper.getInstance().getContext().getFilesDir(), "security");
        if (securityDirectory.exists()) {
            File keyFile = new File(securityDirectory, "saniq.bkpkey");
            // Only the text key file is removed; the QR image and the folder are left in place.
            keyFile.delete();
        }
    }

    @Override
    public void disableAccessSecurity() {
        AccessSecurityHelper.getInstance().disableSecurity(sharedPreferences);
    }

    @Override
    public void getBitmapForKey(String key, SecurityFragmentContract.OnGetBitmapForKeyCallback callback) {
        // The first observeOn moves the map step, and with it the QR encoding, onto the io
        // scheduler. The second observeOn hands the result to the callback on the Android main
        // thread.
        Observable.just(key)
                .observeOn(Schedulers.io())
                .map(content -> {
                    // create qr code for sharing key
                    QRCodeWriter writer = new QRCodeWriter();
                    Bitmap retVal = null;
                    try {
                        // The lambda encodes the captured key argument. This is the same value as
                        // content, because just(key) emits it.
                        BitMatrix bitMatrix = writer.encode(key, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE);
                        // RGB_565 has no alpha channel; each set module is painted black and each
                        // other pixel white.
                        retVal = Bitmap.createBitmap(QR_SIZE, QR_SIZE, Bitmap.Config.RGB_565);

                        for (int x = 0; x < bitMatrix.getWidth(); x++) {
                            for (int y = 0; y < bitMatrix.getHeight(); y++) {
                                retVal.setPixel(x, y, bitMatrix.get(x, y) ? Color.BLACK : Color.WHITE);
                            }
                        }
                    } catch (WriterException e) {
                        // On a WriterException retVal stays null, and that null is what the
                        // callback receives.
                        Log.e(TAG, e.getMessage());
                    }
                    return retVal;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onGetBitmapForKey);

    }

    @Override
    public boolean isAccessSecurityEnabled() {
        // Depends on start() having set both fields first.
        return this.accessSecurityHelper.isEnabled(this.sharedPreferences);
    }

    @Override
    public void start() {
        this.accessSecurityHelper = AccessSecurityHelper.getInstance();
        this.sharedPreferences = PreferenceManager.getDefaultSharedPreferences(ContextHelper.getInstance().getContext());
    }
}
