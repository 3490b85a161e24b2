// Stand-in for CameraX (androidx.camera:camera-camera2), which no registry here serves: its
// internal RequestMonitor, stopped when its capture session has finished closing, and its
// RequestCompleteListener, whose future completes when the request it watches ends in any way.
package androidx.camera.camera2.internal.compat.workaround;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;

public class RequestMonitor {
    private boolean stopped;

    public synchronized void stop() {
        stopped = true;
    }

    public static final class RequestCompleteListener extends CameraCaptureSession.CaptureCallback {
        public final ListenableFuture<Void> future;
        public CallbackToFutureAdapter.Completer<Void> completer;

        /** kind is not used; the code builds only kind 0. */
        public RequestCompleteListener(int kind) {
            future = CallbackToFutureAdapter.getFuture(completer -> {
                this.completer = completer;
                return "RequestCompleteListener[" + this + "]";
            });
        }

        private void complete() {
            CallbackToFutureAdapter.Completer<Void> current = completer;
            if (current != null) {
                current.set(null);
            }
        }

        @Override
        public void onCaptureCompleted(CameraCaptureSession session, CaptureRequest request, TotalCaptureResult result) {
            complete();
        }

        @Override
        public void onCaptureFailed(CameraCaptureSession session, CaptureRequest request, CaptureFailure failure) {
            complete();
        }

        @Override
        public void onCaptureSequenceAborted(CameraCaptureSession session, int sequenceId) {
            complete();
        }
    }
}
