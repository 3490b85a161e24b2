// Stand-in for CameraX (androidx.camera:camera-core), which no registry here serves: its internal
// futures AsyncFunction, under the name the code uses.
package transforms;

import com.google.common.util.concurrent.ListenableFuture;

public interface AsyncTransform<I, O> {
    ListenableFuture<O> apply(I input);
}
