package app.callback;

import androidx.camera.camera2.internal.compat.workaround.RequestMonitor;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

/**
 * CameraX's request monitor (CallbackHolder with managed set) forgets a watched request's future
 * once it is done.
 */
public final class FinishedRequestRemover implements Runnable {
    private final CallbackHolder monitor;
    private final ListenableFuture future;

    /** The code builds only kind 0. */
    public FinishedRequestRemover(CallbackHolder monitor, RequestMonitor.RequestCompleteListener listener, ListenableFuture future, int kind) {
        this.monitor = monitor;
        this.future = future;
    }

    @Override
    public void run() {
        ((List) monitor.value).remove(future);
    }
}
