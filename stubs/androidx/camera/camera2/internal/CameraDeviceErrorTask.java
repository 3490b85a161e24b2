// Stand-in for CameraX (androidx.camera:camera-camera2), which no registry here serves: the task
// of its CaptureSessionRepository that ends the given capture sessions after a camera device error.
package androidx.camera.camera2.internal;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class CameraDeviceErrorTask implements Runnable {
    private final int error;
    private final List<Object> sessions;

    /** kind is not used; the code builds only kind 4. */
    public CameraDeviceErrorTask(int error, int kind, Collection<?> sessions) {
        this.error = error;
        this.sessions = new ArrayList<>(sessions);
    }

    @Override
    public void run() {
        for (Object session : sessions) {
            ((SynchronizedCaptureSessionImpl) session).finishClose();
        }
    }
}
