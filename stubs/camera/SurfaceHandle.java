// Stand-in for CameraX (androidx.camera), which no registry here serves: its internal
// DeferrableSurface, a surface a capture session streams into, under the name the code uses.
package camera;

public class SurfaceHandle {
    private boolean closed;

    /** Once closed, the surface takes no new session. */
    public synchronized void close() {
        closed = true;
    }
}
