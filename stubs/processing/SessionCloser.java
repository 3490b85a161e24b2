// Stand-in for CameraX (androidx.camera:camera-core), which no registry here serves: its internal
// SurfaceOutputImpl, under the names the code uses; closeCompleter completes its close future.
package processing;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public class SessionCloser {
    public CallbackToFutureAdapter.Completer<Void> closeCompleter;
}
