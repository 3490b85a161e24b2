// Stand-in for CameraX (androidx.camera:camera-core), which no registry here serves: its internal
// DeferrableSurface, a surface a capture session streams into.
package androidx.camera.core.impl;

public class DeferrableSurface {
    private boolean closed;

    /** Once closed, the surface takes no new session. */
    public synchronized void close() {
        closed = true;
    }
}
