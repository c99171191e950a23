// Stand-in for Fotoapparat 2.x (io.fotoapparat:fotoapparat), which no registry serves. The camera is a host:
// there is no camera here, so a picture is what the CameraView shows, with rotation 0.
package io.fotoapparat.parameter;

public enum ScaleType {
    CenterCrop,
    CenterInside
}
