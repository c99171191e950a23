/*
 * Declares the calls the security screen makes on its presenter, and the callbacks through which
 * created files and key bitmaps come back.
 */
package de.galtarel.saniq.ui.security.contract;

import android.graphics.Bitmap;

import de.galtarel.saniq.ui.BasePresenter;
import de.galtarel.saniq.ui.BaseView;

import java.io.File;

/**
 * This specifies the contract between the security screen (backup key and app lock) and its
 * presenter.
 */
public interface SecurityFragmentContract {

    interface View extends BaseView<Presenter> {
    }

    interface Presenter extends BasePresenter {

        /**
         * The key file and the QR image file both report through OnCreateFileCallback, so one
         * handler type serves both.
         */
        void createKeyFile(OnCreateFileCallback callback);

        void createQrImageFile(OnCreateFileCallback callback);

        void deleteKeyFile();

        void disableAccessSecurity();

        void getBitmapForKey(String key, OnGetBitmapForKeyCallback callback);

        /**
         * Answers synchronously, unlike the file and bitmap calls.
         */
        boolean isAccessSecurityEnabled();
    }

    interface OnCreateFileCallback {
        void onCreateFile(File file);
    }

    interface OnGetBitmapForKeyCallback {
        void onGetBitmapForKey(Bitmap bitmap);
    }
}
