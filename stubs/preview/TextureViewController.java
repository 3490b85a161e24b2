// Stand-in for CameraX (androidx.camera:camera-view), which no registry here serves: its internal
// TextureView implementation of the preview, under the names the code uses; frameCompleter
// completes the wait for the next frame.
package preview;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.atomic.AtomicReference;

public class TextureViewController {
    public final AtomicReference<CallbackToFutureAdapter.Completer<Void>> frameCompleter = new AtomicReference<>();
}
