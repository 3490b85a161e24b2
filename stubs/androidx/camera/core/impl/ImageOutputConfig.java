// Stand-in for CameraX (androidx.camera:camera-core), which no registry here serves: its internal
// ImageOutputConfig, of which the code reads the option of the resolution selector.
package androidx.camera.core.impl;

import androidx.camera.core.impl.Config.Option;

public final class ImageOutputConfig {
    public static final Option OPTION_RESOLUTION_SELECTOR = new Option("resolutionSelector");

    private ImageOutputConfig() {
    }
}
