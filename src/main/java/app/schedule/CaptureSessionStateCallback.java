package app.schedule;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;

/**
 * Kind 0: once the intruder camera's session is configured, the controller keeps it and starts the
 * preview request on it, repeated on the controller's handler.
 */
public final class CaptureSessionStateCallback extends CameraCaptureSession.StateCallback {
    public final CameraPreviewController controller;
    public final int kind;

    public CaptureSessionStateCallback(CameraPreviewController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void onConfigured(CameraCaptureSession session) {
        // A camera closed in the meantime has nothing to preview.
        if (controller.cameraDevice == null) {
            return;
        }
        controller.captureSession = session;
        try {
            controller.previewRequest = controller.previewRequestBuilder.build();
            session.setRepeatingRequest(controller.previewRequest, null, controller.handler);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConfigureFailed(CameraCaptureSession session) {
    }
}
