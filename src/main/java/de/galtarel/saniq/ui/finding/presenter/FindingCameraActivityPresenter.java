/*
 * Handles the camera screen's one operation: turning a captured photo upright off the main thread
 * and handing the result back to the view.
 */
package de.galtarel.saniq.ui.finding.presenter;

import de.galtarel.saniq.helper.ImageHelper;
import de.galtarel.saniq.ui.finding.contract.FindingCameraActivityContract;

import io.fotoapparat.result.BitmapPhoto;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FindingCameraActivityPresenter implements FindingCameraActivityContract.Presenter {

    @Override
    public void rotateImage(BitmapPhoto photo, FindingCameraActivityContract.OnRotateImageCallback callback) {
        // The photo's rotationDegrees is negated, so a value of 90 rotates the bitmap by -90. The
        // rotation runs on the computation scheduler, and the callback fires on the main thread.
        Observable.just(photo).observeOn(Schedulers.computation())
                .map(p -> ImageHelper.rotateBitmap(p.rotationDegrees * -1, p.bitmap))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onRotateImage);
    }

    @Override
    public void start() {

    }
}
