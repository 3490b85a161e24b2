// Stand-in for CameraX (androidx.camera:camera-core), which no registry here serves: the internal
// implementation options of a use case.
package androidx.camera.core.impl;

public final class ImplOptions {
    public static final ImplOptions DEFAULT = new ImplOptions();

    private ImplOptions() {
    }
}
