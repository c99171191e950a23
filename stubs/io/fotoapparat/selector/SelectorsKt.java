// Stand-in for Fotoapparat 2.x (io.fotoapparat:fotoapparat), which no registry serves. The camera is a host:
// there is no camera here, so a picture is what the CameraView shows, with rotation 0.
package io.fotoapparat.selector;

public final class SelectorsKt {
    private SelectorsKt() {
    }

    @SafeVarargs
    public static <T> Selector<T> firstAvailable(Selector<T>... selectors) {
        return available -> {
            for (Selector<T> selector : selectors) {
                T value = selector.select(available);
                if (value != null) {
                    return value;
                }
            }
            return null;
        };
    }

    static <T> Selector<T> single(T wanted) {
        return available -> {
            for (T value : available) {
                if (value.equals(wanted)) {
                    return value;
                }
            }
            return null;
        };
    }
}
