// Stand-in for CameraX (androidx.camera:camera-core), which no registry here serves: its internal
// DirectExecutor, which runs each task at once on the thread that hands it over, under the name
// the code uses.
package concurrent;

import java.util.concurrent.Executor;

public final class Executor2 implements Executor {
    public static final Executor2 INSTANCE = new Executor2();

    private Executor2() {
    }

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
