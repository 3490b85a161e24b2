// Stand-in for CameraX (androidx.camera:camera-core), which no registry here serves: its internal
// SurfaceOutputImpl, under the member names the code uses; closeCompleter completes its close
// future.
package androidx.camera.core.processing;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public class SurfaceOutputImpl {
    public CallbackToFutureAdapter.Completer<Void> closeCompleter;
}
