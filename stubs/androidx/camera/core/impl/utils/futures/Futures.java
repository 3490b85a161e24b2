// Stand-in for CameraX (androidx.camera:camera-core), which no registry here serves: its internal
// Futures utilities.
package androidx.camera.core.impl.utils.futures;

import androidx.concurrent.futures.ResolvableFuture;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

public final class Futures {

    private Futures() {
    }

    /**
     * A future of what the function makes of the input's result, its own future followed to the
     * end. The function runs on the executor; failure and cancellation of the input pass on.
     */
    public static <I, O> ListenableFuture<O> transformAsync(ListenableFuture<I> input, AsyncFunction<? super I, ? extends O> function, Executor executor) {
        ResolvableFuture<O> output = ResolvableFuture.create();
        input.addListener(() -> {
            try {
                output.setFuture(function.apply(input.get()));
            } catch (ExecutionException e) {
                output.setException(e.getCause());
            } catch (CancellationException e) {
                output.cancel(false);
            } catch (Throwable t) {
                output.setException(t);
            }
        }, executor);
        return output;
    }

    /** A future with the input's outcome whose cancellation leaves the input running. */
    public static <V> ListenableFuture<V> nonCancellationPropagating(ListenableFuture<V> input) {
        ResolvableFuture<V> output = ResolvableFuture.create();
        input.addListener(() -> {
            try {
                output.set(input.get());
            } catch (ExecutionException e) {
                output.setException(e.getCause());
            } catch (CancellationException e) {
                output.cancel(false);
            } catch (Throwable t) {
                output.setException(t);
            }
        }, Runnable::run);
        return output;
    }
}
