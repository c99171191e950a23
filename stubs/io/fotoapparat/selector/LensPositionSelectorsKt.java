// Stand-in for Fotoapparat 2.x (io.fotoapparat:fotoapparat), which no registry serves. The camera is a host:
// there is no camera here, so a picture is what the CameraView shows, with rotation 0.
package io.fotoapparat.selector;

import android.hardware.Camera;

public final class LensPositionSelectorsKt {
    private LensPositionSelectorsKt() {
    }

    public static Selector<Integer> back() {
        return SelectorsKt.single(Camera.CameraInfo.CAMERA_FACING_BACK);
    }
}
