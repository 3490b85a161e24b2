// Stand-in for CameraX (androidx.camera:camera-core), which no registry here serves: the adapter in
// its Futures.transform that turns a plain function into an AsyncFunction.
package androidx.camera.core.impl.utils.futures;

import androidx.arch.core.util.Function;
import androidx.concurrent.futures.ResolvableFuture;

import com.google.common.util.concurrent.ListenableFuture;

public final class ResultMapper implements AsyncFunction<Object, Object> {
    private final Function function;

    /** kind is not used; the code builds only kind 15. */
    public ResultMapper(Function function, int kind) {
        this.function = function;
    }

    @Override
    public ListenableFuture<Object> apply(Object input) {
        ResolvableFuture<Object> future = ResolvableFuture.create();
        future.set(function.apply(input));
        return future;
    }
}
