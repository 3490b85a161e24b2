// Stand-in for CameraX (androidx.camera:camera-core), which no registry here serves: its internal
// immediate future of null, under the names the code uses.
package futureutils;

import androidx.concurrent.futures.ResolvableFuture;

import com.google.common.util.concurrent.ListenableFuture;

public final class EmptyFuture {
    public static final ListenableFuture<Void> INSTANCE = done();

    private EmptyFuture() {
    }

    private static ListenableFuture<Void> done() {
        ResolvableFuture<Void> future = ResolvableFuture.create();
        future.set(null);
        return future;
    }
}
