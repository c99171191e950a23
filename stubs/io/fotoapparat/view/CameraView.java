// Stand-in for Fotoapparat 2.x (io.fotoapparat:fotoapparat), which no registry serves. The camera is a host:
// there is no camera here, so a picture is what the CameraView shows, with rotation 0.
package io.fotoapparat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CameraView extends FrameLayout {
    public CameraView(Context context) {
        super(context);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
