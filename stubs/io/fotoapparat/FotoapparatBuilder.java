// Stand-in for Fotoapparat 2.x (io.fotoapparat:fotoapparat), which no registry serves. The camera is a host:
// there is no camera here, so a picture is what the CameraView shows, with rotation 0.
package io.fotoapparat;

import android.content.Context;
import android.util.Size;

import io.fotoapparat.parameter.ScaleType;
import io.fotoapparat.selector.Selector;
import io.fotoapparat.view.CameraView;

public class FotoapparatBuilder {
    final Context context;
    CameraView cameraView;
    ScaleType scaleType = ScaleType.CenterCrop;
    Selector<Size> photoResolution;
    Selector<Size> previewResolution;
    Selector<int[]> previewFpsRange;
    Selector<Integer> lensPosition;
    Selector<String> focusMode;

    FotoapparatBuilder(Context context) {
        this.context = context;
    }

    public FotoapparatBuilder into(CameraView cameraView) {
        this.cameraView = cameraView;
        return this;
    }

    public FotoapparatBuilder previewScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
        return this;
    }

    public FotoapparatBuilder photoResolution(Selector<Size> selector) {
        this.photoResolution = selector;
        return this;
    }

    public FotoapparatBuilder previewResolution(Selector<Size> selector) {
        this.previewResolution = selector;
        return this;
    }

    public FotoapparatBuilder previewFpsRange(Selector<int[]> selector) {
        this.previewFpsRange = selector;
        return this;
    }

    public FotoapparatBuilder lensPosition(Selector<Integer> selector) {
        this.lensPosition = selector;
        return this;
    }

    public FotoapparatBuilder focusMode(Selector<String> selector) {
        this.focusMode = selector;
        return this;
    }

    /**
     * No check is made that into() gave a camera view, unlike Fotoapparat, whose build() throws
     * IllegalStateException when no view was set.
     */
    public Fotoapparat build() {
        return new Fotoapparat(this);
    }
}
