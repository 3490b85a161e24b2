// Stand-in for CameraX (androidx.camera:camera-core), which no registry here serves: what a camera
// does for a bound use case. ProcessCameraProvider attaches it to a camera and detaches it.
package androidx.camera.core;

import android.util.Size;

public abstract class UseCase {

    UseCase() {
    }

    /** The stand-in's binding: the camera now streams at the given resolution for this use case. */
    public abstract void onAttached(Size resolution);

    /** The stand-in's unbinding: the camera no longer streams for this use case. */
    public abstract void onDetached();
}
