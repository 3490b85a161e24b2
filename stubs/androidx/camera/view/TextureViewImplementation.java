// Stand-in for CameraX (androidx.camera:camera-view), which no registry here serves: its internal
// TextureView implementation of the preview, under the member names the code uses; frameCompleter
// completes the wait for the next frame.
package androidx.camera.view;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.atomic.AtomicReference;

public class TextureViewImplementation {
    public final AtomicReference<CallbackToFutureAdapter.Completer<Void>> frameCompleter = new AtomicReference<>();
}
