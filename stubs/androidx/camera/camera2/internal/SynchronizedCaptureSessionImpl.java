// Stand-in for CameraX (androidx.camera:camera-camera2), which no registry here serves: its
// internal SynchronizedCaptureSessionImpl. finishClose() finishes closing the session; the app,
// on closing all sessions, also stops each one's mRequestMonitor.
package androidx.camera.camera2.internal;

import androidx.camera.camera2.internal.compat.workaround.RequestMonitor;

public class SynchronizedCaptureSessionImpl {
    public final RequestMonitor mRequestMonitor = new RequestMonitor();
    private boolean closed;

    public synchronized void finishClose() {
        closed = true;
    }
}
