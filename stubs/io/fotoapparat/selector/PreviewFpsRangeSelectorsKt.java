// Stand-in for Fotoapparat 2.x (io.fotoapparat:fotoapparat), which no registry serves. The camera is a host:
// there is no camera here, so a picture is what the CameraView shows, with rotation 0.
package io.fotoapparat.selector;

public final class PreviewFpsRangeSelectorsKt {
    private PreviewFpsRangeSelectorsKt() {
    }

    /**
     * The highest range whose minimum equals its maximum ({min, max}).
     */
    public static Selector<int[]> highestFixedFps() {
        return available -> {
            int[] best = null;
            for (int[] range : available) {
                if (range[0] == range[1] && (best == null || range[1] > best[1])) {
                    best = range;
                }
            }
            return best;
        };
    }
}
