package app.ui;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;

import androidx.recyclerview.widget.RecyclerView;

import app.schedule.CameraPreviewController;

/**
 * Runnables of the app's screens, chosen by kind. 1: once the contacts list has taken a new list, it
 * is shown from its top. 9: the PIN screen's intruder camera takes one still picture into its
 * image reader.
 */
public final class DispatchRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public DispatchRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1:
                ((RecyclerView) ((ContactsMenuFragment) target).binding.recyclerView).scrollToPosition(0);
                return;
            case 9: {
                CameraPreviewController controller = (CameraPreviewController) target;
                try {
                    CaptureRequest.Builder request = controller.cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE);
                    request.addTarget(controller.imageReader.getSurface());
                    request.set(CaptureRequest.JPEG_ORIENTATION, CameraPreviewController.ORIENTATIONS.get(controller.displayRotation));
                    controller.captureSession.capture(request.build(), null, controller.handler);
                } catch (CameraAccessException e) {
                    // As with the preview session, a camera that went away takes no picture.
                    e.printStackTrace();
                }
                return;
            }
            default:
                return;
        }
    }
}
