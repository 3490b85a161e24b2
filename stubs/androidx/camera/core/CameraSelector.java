// Stand-in for CameraX (androidx.camera:camera-core), which no registry here serves: picks the
// front or the back camera of the stand-in camera device.
package androidx.camera.core;

public final class CameraSelector {
    public static final CameraSelector DEFAULT_FRONT_CAMERA = new CameraSelector();
    public static final CameraSelector DEFAULT_BACK_CAMERA = new CameraSelector();

    private CameraSelector() {
    }
}
