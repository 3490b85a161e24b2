// Stand-in for CameraX (androidx.camera:camera-core), which no registry here serves: its logger,
// which writes to the Android log.
package androidx.camera.core;

import android.util.Log;

public final class Logger {

    private Logger() {
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void w(String tag, String message) {
        Log.w(tag, message);
    }
}
