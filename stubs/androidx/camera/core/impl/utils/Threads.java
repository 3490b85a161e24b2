// Stand-in for CameraX (androidx.camera:camera-core), which no registry here serves: its thread
// checks.
package androidx.camera.core.impl.utils;

import android.os.Looper;

public final class Threads {

    private Threads() {
    }

    public static void checkMainThread() {
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            throw new IllegalStateException("Not in application's main thread");
        }
    }
}
