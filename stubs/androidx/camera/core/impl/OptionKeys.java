// Stand-in for CameraX (androidx.camera:camera-core), which no registry here serves: the internal
// option of a use case's implementation options.
package androidx.camera.core.impl;

import androidx.camera.core.impl.Config.Option;

public final class OptionKeys {
    public static final Option IMPL_OPTIONS = new Option("implOptions");

    private OptionKeys() {
    }
}
