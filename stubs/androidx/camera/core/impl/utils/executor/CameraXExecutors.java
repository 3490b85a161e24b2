// Stand-in for CameraX (androidx.camera:camera-core), which no registry here serves: its shared
// executors.
package androidx.camera.core.impl.utils.executor;

import java.util.concurrent.Executor;

public final class CameraXExecutors {
    private static final Executor DIRECT = Runnable::run;

    private CameraXExecutors() {
    }

    /** Runs each task at once on the thread that hands it over. */
    public static Executor directExecutor() {
        return DIRECT;
    }
}
