// Stand-in for CameraX (androidx.camera:camera-camera2), which no registry here serves: its
// internal RequestMonitor.RequestCompleteListener, which R8 placed in the app's package, under the
// names the code uses. Its future completes when the request it watches ends in any way.
package app.callback;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;

public final class RequestListener extends CameraCaptureSession.CaptureCallback {
    public final ListenableFuture<Void> future;
    public CallbackToFutureAdapter.Completer<Void> completer;

    /** kind is R8's merge tag; the code builds only kind 0. */
    public RequestListener(int kind) {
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
