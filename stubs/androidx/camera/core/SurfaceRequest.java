// Stand-in for CameraX (androidx.camera:camera-core), which no registry here serves: a camera's
// request for a surface to stream into. The provider's result listener hears when the camera is
// done with the surface it provided.
package androidx.camera.core;

import android.util.Size;
import android.view.Surface;

import androidx.core.util.Consumer;

import java.util.concurrent.Executor;

public final class SurfaceRequest {
    private final Size resolution;
    private Surface surface;
    private Executor executor;
    private Consumer<Result> resultListener;
    private boolean finished;

    SurfaceRequest(Size resolution) {
        this.resolution = resolution;
    }

    public Size getResolution() {
        return resolution;
    }

    /**
     * A surface given after the camera is done, or a second surface, is handed straight back
     * to its result listener.
     */
    public void provideSurface(Surface surface, Executor executor, Consumer<Result> resultListener) {
        synchronized (this) {
            if (!finished && this.surface == null) {
                this.surface = surface;
                this.executor = executor;
                this.resultListener = resultListener;
                return;
            }
        }
        executor.execute(() -> resultListener.accept(new Result(surface)));
    }

    void finish() {
        Surface used;
        synchronized (this) {
            finished = true;
            used = surface;
        }
        if (used != null) {
            executor.execute(() -> resultListener.accept(new Result(used)));
        }
    }

    public static final class Result {
        private final Surface surface;

        Result(Surface surface) {
            this.surface = surface;
        }
    }
}
