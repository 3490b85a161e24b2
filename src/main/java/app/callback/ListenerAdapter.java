package app.callback;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

/**
 * CameraX's request monitor (CallbackHolder with managed set) forgets a watched request's future
 * once it is done; R8 placed this listener in the app's package.
 */
public final class ListenerAdapter implements Runnable {
    private final CallbackHolder monitor;
    private final ListenableFuture future;

    /** kind is R8's merge tag; the code builds only kind 0. */
    public ListenerAdapter(CallbackHolder monitor, RequestListener listener, ListenableFuture future, int kind) {
        this.monitor = monitor;
        this.future = future;
    }

    @Override
    public void run() {
        ((List) monitor.value).remove(future);
    }
}
