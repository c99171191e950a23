// Stand-in for Fotoapparat 2.x (io.fotoapparat:fotoapparat), which no registry serves. The camera is a host:
// there is no camera here, so a picture is what the CameraView shows, with rotation 0.
package io.fotoapparat.result;

import android.os.Handler;
import android.os.Looper;

/**
 * A result that is handed to its listener on the main thread.
 */
public class PendingResult<T> {
    public interface WhenDoneListener<T> {
        void whenDone(T result);
    }

    private final T result;

    PendingResult(T result) {
        this.result = result;
    }

    public void whenDone(WhenDoneListener<T> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.whenDone(result));
    }
}
