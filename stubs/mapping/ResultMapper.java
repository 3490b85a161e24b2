// Stand-in for CameraX (androidx.camera:camera-core), which no registry here serves: its internal
// futures adapter that turns a plain function into an AsyncFunction, under the name the code uses.
package mapping;

import androidx.arch.core.util.Function;
import androidx.concurrent.futures.ResolvableFuture;

import com.google.common.util.concurrent.ListenableFuture;

import transforms.AsyncTransform;

public final class ResultMapper implements AsyncTransform<Object, Object> {
    private final Function function;

    /** kind is R8's merge tag; the code builds only kind 15. */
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
