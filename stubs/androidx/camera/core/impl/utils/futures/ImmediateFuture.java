// Stand-in for CameraX (androidx.camera:camera-core), which no registry here serves: its internal
// ImmediateFuture, of which the code reads the shared future of null.
package androidx.camera.core.impl.utils.futures;

import androidx.concurrent.futures.ResolvableFuture;

import com.google.common.util.concurrent.ListenableFuture;

public final class ImmediateFuture {

    private ImmediateFuture() {
    }

    public static final class ImmediateSuccessfulFuture {
        public static final ListenableFuture<Void> NULL_FUTURE = done();

        private ImmediateSuccessfulFuture() {
        }

        private static ListenableFuture<Void> done() {
            ResolvableFuture<Void> future = ResolvableFuture.create();
            future.set(null);
            return future;
        }
    }
}
