package de.galtarel.saniq.helper;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * Offers methods for bitmap manipulation.
 */
public final class ImageHelper {

    private ImageHelper() {
        throw new IllegalStateException("Utility class");
    }

    /**
     * Returns a copy of the bitmap rotated clockwise by the given degrees.
     */
    public static Bitmap rotateBitmap(int degrees, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
