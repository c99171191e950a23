// Stand-in for Fotoapparat 2.x (io.fotoapparat:fotoapparat), which no registry serves. The camera is a host:
// there is no camera here, so a picture is what the CameraView shows, with rotation 0.
package io.fotoapparat.configuration;

import io.fotoapparat.selector.Selector;

public class UpdateConfiguration {
    private final Selector<String> flashMode;

    private UpdateConfiguration(Selector<String> flashMode) {
        this.flashMode = flashMode;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private Selector<String> flashMode;

        public Builder flash(Selector<String> selector) {
            this.flashMode = selector;
            return this;
        }

        public UpdateConfiguration build() {
            return new UpdateConfiguration(flashMode);
        }
    }
}
