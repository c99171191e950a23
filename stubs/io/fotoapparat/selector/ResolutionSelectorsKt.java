// Stand-in for Fotoapparat 2.x (io.fotoapparat:fotoapparat), which no registry serves. The camera is a host:
// there is no camera here, so a picture is what the CameraView shows, with rotation 0.
package io.fotoapparat.selector;

import android.util.Size;

public final class ResolutionSelectorsKt {
    private ResolutionSelectorsKt() {
    }

    public static Selector<Size> highestResolution() {
        return available -> {
            Size best = null;
            for (Size size : available) {
                if (best == null || (long) size.getWidth() * size.getHeight() > (long) best.getWidth() * best.getHeight()) {
                    best = size;
                }
            }
            return best;
        };
    }
}
