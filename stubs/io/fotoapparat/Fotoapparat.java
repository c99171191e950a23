// Stand-in for Fotoapparat 2.x (io.fotoapparat:fotoapparat), which no registry serves. The camera is a host:
// there is no camera here, so a picture is what the CameraView shows, with rotation 0.
package io.fotoapparat;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import io.fotoapparat.configuration.UpdateConfiguration;
import io.fotoapparat.result.PhotoResult;

public class Fotoapparat {
    private final FotoapparatBuilder builder;
    private UpdateConfiguration configuration;

    Fotoapparat(FotoapparatBuilder builder) {
        this.builder = builder;
    }

    public static FotoapparatBuilder with(Context context) {
        return new FotoapparatBuilder(context);
    }

    /**
     * There is no camera to open: the view stays as it is.
     */
    public void start() {
    }

    public void stop() {
    }

    public Fotoapparat autoFocus() {
        return this;
    }

    public void updateConfiguration(UpdateConfiguration configuration) {
        this.configuration = configuration;
    }

    /**
     * Captures what the camera view shows at this moment.
     */
    public PhotoResult takePicture() {
        int width = Math.max(1, builder.cameraView == null ? 0 : builder.cameraView.getWidth());
        int height = Math.max(1, builder.cameraView == null ? 0 : builder.cameraView.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        if (builder.cameraView != null) {
            builder.cameraView.draw(new Canvas(bitmap));
        }
        return new PhotoResult(bitmap, 0);
    }
}
