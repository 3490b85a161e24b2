// Stand-in for CameraX (androidx.camera:camera-core), which no registry here serves: its internal
// futures AsyncFunction.
package androidx.camera.core.impl.utils.futures;

import com.google.common.util.concurrent.ListenableFuture;

public interface AsyncFunction<I, O> {
    ListenableFuture<O> apply(I input);
}
