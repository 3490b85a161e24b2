// Stand-in for CameraX (androidx.camera:camera-camera2), which no registry here serves: its
// internal CaptureSessionRepository, the executor, lock and sets of capture sessions of a camera.
package androidx.camera.camera2.internal;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.concurrent.Executor;

public class CaptureSessionRepository {
    public final Executor mExecutor;
    public final Object mLock = new Object();
    public final LinkedHashSet<SynchronizedCaptureSessionImpl> mCaptureSessions = new LinkedHashSet<>();
    public final LinkedHashSet<SynchronizedCaptureSessionImpl> mClosingCaptureSession = new LinkedHashSet<>();
    public final LinkedHashSet<SynchronizedCaptureSessionImpl> mCreatingCaptureSessions = new LinkedHashSet<>();

    public CaptureSessionRepository(Executor executor) {
        this.mExecutor = executor;
    }

    /** Every session once: those being created, then the open ones, then the closing ones. */
    public ArrayList<SynchronizedCaptureSessionImpl> getSessionsInOrder() {
        LinkedHashSet<SynchronizedCaptureSessionImpl> all = new LinkedHashSet<>();
        synchronized (mLock) {
            all.addAll(mCreatingCaptureSessions);
            all.addAll(mCaptureSessions);
            all.addAll(mClosingCaptureSession);
        }
        return new ArrayList<>(all);
    }
}
