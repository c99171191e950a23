/*
 * Declares the camera screen's view and presenter pair, where the presenter rotates a captured
 * photo and hands the rotated bitmap back through a callback rather than returning it.
 */
package de.galtarel.saniq.ui.finding.contract;

import android.graphics.Bitmap;

import de.galtarel.saniq.ui.BasePresenter;
import de.galtarel.saniq.ui.BaseView;

import io.fotoapparat.result.BitmapPhoto;

/**
 * Contract between {@link FindingCameraActivityContract.View} and {@link FindingCameraActivityContract.Presenter}.
 *
 */

public interface FindingCameraActivityContract {

    interface View extends BaseView<Presenter>
    {
    }

    interface Presenter extends BasePresenter
    {
        void rotateImage(BitmapPhoto bitmapPhoto, OnRotateImageCallback onRotateImageCallback);
    }

    interface OnRotateImageCallback
    {
        /**
         * Receives the bitmap produced from the photo passed to rotateImage.
         */
        void onRotateImage(Bitmap rotatedBitmap);
    }

}
