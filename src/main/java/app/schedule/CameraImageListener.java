/*
 * Forwards each new-image event to its owner controller by posting a TargetValueRunnable, built
 * from 5, the owner and the reader, onto the owner's handler.
 */
package app.schedule;

import android.media.ImageReader;

public final class CameraImageListener implements android.media.ImageReader.OnImageAvailableListener {
    public final CameraPreviewController owner;

    public CameraImageListener(CameraPreviewController owner) {
        this.owner = owner;

    }

    @Override
    public final void onImageAvailable(ImageReader imageReader) {
        IntruderCaptureBase owner = this.owner;
        owner.handler.post(new n0.TargetValueRunnable(5, owner, imageReader));
    }
}
