// Stand-in for CameraX (androidx.camera:camera-camera2), which no registry here serves: its
// internal SynchronizedCaptureSession implementation, under the R8 names the code uses. q()
// finishes closing the session; u.l() tells its state callback that it closed.
package w;

public class r0_2 {
    public final StateCallback u = new StateCallback();
    private boolean closed;

    public synchronized void q() {
        closed = true;
    }

    public static class StateCallback {
        private boolean closedReported;

        public synchronized void l() {
            closedReported = true;
        }
    }
}
