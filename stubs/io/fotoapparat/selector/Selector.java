// Stand-in for Fotoapparat 2.x (io.fotoapparat:fotoapparat), which no registry serves. The camera is a host:
// there is no camera here, so a picture is what the CameraView shows, with rotation 0.
package io.fotoapparat.selector;

/**
 * Picks one of the values a camera offers, or null when none fits.
 */
public interface Selector<T> {
    T select(Iterable<T> available);
}
