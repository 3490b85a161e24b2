// Stand-in for CameraX (androidx.camera:camera-core), which no registry here serves: its internal
// CameraXExecutors under the second name the code uses (see
// androidx.camera.core.impl.utils.executor.CameraXExecutors).
package executors;

import concurrent.Executor2;

public final class Executors2 {

    private Executors2() {
    }

    public static Executor2 defaultExecutor() {
        return Executor2.INSTANCE;
    }
}
