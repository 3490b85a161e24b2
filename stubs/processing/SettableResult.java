// Stand-in for CameraX (androidx.camera:camera-core), which no registry here serves: its internal
// SurfaceEdge.SettableSurface, under the names the code uses; completer completes its surface
// future.
package processing;

import android.view.Surface;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public class SettableResult {
    public CallbackToFutureAdapter.Completer<Surface> completer;
}
