// Stand-in for Fotoapparat 2.x (io.fotoapparat:fotoapparat), which no registry serves. The camera is a host:
// there is no camera here, so a picture is what the CameraView shows, with rotation 0.
package io.fotoapparat.selector;

import android.hardware.Camera;

public final class FlashSelectorsKt {
    private FlashSelectorsKt() {
    }

    public static Selector<String> autoFlash() {
        return SelectorsKt.single(Camera.Parameters.FLASH_MODE_AUTO);
    }

    public static Selector<String> off() {
        return SelectorsKt.single(Camera.Parameters.FLASH_MODE_OFF);
    }
}
