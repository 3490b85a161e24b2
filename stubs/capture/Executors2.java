// Stand-in for Firebase Storage's StorageTaskScheduler, under the name the app's merged code
// uses: the executor of storage commands. The stand-in's files are local, so a command runs at
// once on the calling thread; its results and progress reach listeners on the main thread.
package capture;

import java.util.concurrent.Executor;

public final class Executors2 {
    public static final Executor executor = Runnable::run;

    private Executors2() {
    }
}
