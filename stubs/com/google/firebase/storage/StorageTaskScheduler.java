// Stand-in for Firebase Storage's StorageTaskScheduler: the executor of storage commands. The
// stand-in's files are local, so a command runs at once on the calling thread; its results and
// progress reach listeners on the main thread.
package com.google.firebase.storage;

import java.util.concurrent.Executor;

public final class StorageTaskScheduler {
    public static final Executor executor = Runnable::run;

    private StorageTaskScheduler() {
    }
}
