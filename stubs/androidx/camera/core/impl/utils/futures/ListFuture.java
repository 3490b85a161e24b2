// Stand-in for CameraX (androidx.camera:camera-core), which no registry here serves: its internal
// ListFuture. It completes with the results of the given futures, in order, once all are done. With
// allMustSucceed it fails with the first failure; without it a failed or cancelled future gives
// null. Cancelling it cancels them all.
package androidx.camera.core.impl.utils.futures;

import androidx.concurrent.futures.ResolvableFuture;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Each input's listener stores its value in that input's slot of values and counts down remaining;
 * the one that reaches zero publishes a copy of the list into result, which the listener, state
 * and get methods read.
 */
public final class ListFuture implements ListenableFuture<List<Object>> {
    private final ResolvableFuture<List<Object>> result = ResolvableFuture.create();
    private final List<ListenableFuture<?>> futures = new ArrayList<>();
    private final List<Object> values;
    private final AtomicInteger remaining;
    private final boolean allMustSucceed;

    public ListFuture(List<?> futures, boolean allMustSucceed, Executor executor) {
        for (Object future : futures) {
            this.futures.add((ListenableFuture<?>) future);
        }
        this.allMustSucceed = allMustSucceed;
        this.values = new ArrayList<>(Collections.nCopies(this.futures.size(), null));
        this.remaining = new AtomicInteger(this.futures.size());
        if (this.futures.isEmpty()) {
            result.set(new ArrayList<>());
            return;
        }
        for (int i = 0; i < this.futures.size(); i++) {
            final int index = i;
            this.futures.get(i).addListener(() -> onDone(index), executor);
        }
    }

    private void onDone(int index) {
        try {
            Object value = futures.get(index).get();
            synchronized (values) {
                values.set(index, value);
            }
        } catch (ExecutionException e) {
            if (allMustSucceed) {
                result.setException(e.getCause());
                return;
            }
        } catch (CancellationException e) {
            if (allMustSucceed) {
                result.cancel(false);
                return;
            }
        } catch (InterruptedException e) {
            // An interrupted listener thread fails the whole result here; CameraX reads each value
            // uninterruptibly.
            Thread.currentThread().interrupt();
            result.setException(e);
            return;
        }
        if (remaining.decrementAndGet() == 0) {
            synchronized (values) {
                result.set(new ArrayList<>(values));
            }
        }
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        result.addListener(listener, executor);
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        for (ListenableFuture<?> future : futures) {
            future.cancel(mayInterruptIfRunning);
        }
        return result.cancel(mayInterruptIfRunning);
    }

    @Override
    public boolean isCancelled() {
        return result.isCancelled();
    }

    @Override
    public boolean isDone() {
        return result.isDone();
    }

    @Override
    public List<Object> get() throws InterruptedException, ExecutionException {
        return result.get();
    }

    @Override
    public List<Object> get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return result.get(timeout, unit);
    }
}
