// Stand-in for CameraX (androidx.camera:camera-core), which no registry here serves: its internal
// SurfaceEdge.SettableSurface, whose completer completes its surface future.
package androidx.camera.core.processing;

import android.view.Surface;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public class SurfaceEdge {

    public static class SettableSurface {
        public CallbackToFutureAdapter.Completer<Surface> completer;
    }
}
