// Stand-in for CameraX (androidx.camera:camera-camera2), which no registry here serves: its
// internal Camera2CaptureCallbacks.ComboSessionCaptureCallback, which hands every capture event to
// each of its callbacks in order.
package androidx.camera.camera2.internal;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;

import java.util.ArrayList;
import java.util.List;

public final class Camera2CaptureCallbacks {

    private Camera2CaptureCallbacks() {
    }

    /**
     * onCaptureBufferLost is not overridden in this stub, so that event reaches no callback, while
     * CameraX forwards it to each one.
     */
    public static final class ComboSessionCaptureCallback extends CameraCaptureSession.CaptureCallback {
        private final List<CameraCaptureSession.CaptureCallback> callbacks;

        public ComboSessionCaptureCallback(List<? extends CameraCaptureSession.CaptureCallback> callbacks) {
            // Every callback is kept here, a no-op one too, unlike CameraX, whose constructor
            // leaves out its no-op session callbacks.
            this.callbacks = new ArrayList<>(callbacks);
        }

        @Override
        public void onCaptureStarted(CameraCaptureSession session, CaptureRequest request, long timestamp, long frameNumber) {
            for (CameraCaptureSession.CaptureCallback callback : callbacks) {
                callback.onCaptureStarted(session, request, timestamp, frameNumber);
            }
        }

        @Override
        public void onCaptureProgressed(CameraCaptureSession session, CaptureRequest request, CaptureResult partialResult) {
            for (CameraCaptureSession.CaptureCallback callback : callbacks) {
                callback.onCaptureProgressed(session, request, partialResult);
            }
        }

        @Override
        public void onCaptureCompleted(CameraCaptureSession session, CaptureRequest request, TotalCaptureResult result) {
            for (CameraCaptureSession.CaptureCallback callback : callbacks) {
                callback.onCaptureCompleted(session, request, result);
            }
        }

        @Override
        public void onCaptureFailed(CameraCaptureSession session, CaptureRequest request, CaptureFailure failure) {
            for (CameraCaptureSession.CaptureCallback callback : callbacks) {
                callback.onCaptureFailed(session, request, failure);
            }
        }

        @Override
        public void onCaptureSequenceCompleted(CameraCaptureSession session, int sequenceId, long frameNumber) {
            for (CameraCaptureSession.CaptureCallback callback : callbacks) {
                callback.onCaptureSequenceCompleted(session, sequenceId, frameNumber);
            }
        }

        @Override
        public void onCaptureSequenceAborted(CameraCaptureSession session, int sequenceId) {
            for (CameraCaptureSession.CaptureCallback callback : callbacks) {
                callback.onCaptureSequenceAborted(session, sequenceId);
            }
        }
    }
}
