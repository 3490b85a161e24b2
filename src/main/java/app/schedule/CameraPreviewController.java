/*
 * Shows a camera preview on a TextureView and captures JPEG frames through an ImageReader. A
 * kind-0 CameraStateDispatcher stores the opened device, builds the reader and calls
 * createCaptureSession. If the texture is not ready yet, pendingPreview defers the session until
 * onSurfaceTextureAvailable. The session feeds both the preview surface and the reader surface.
 */
package app.schedule;

import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.media.ImageReader;
import android.util.Size;
import android.util.SparseIntArray;
import android.view.Surface;
import android.view.TextureView;

import java.util.Arrays;

public final class CameraPreviewController extends IntruderCaptureBase implements TextureView.SurfaceTextureListener {
    public static final SparseIntArray ORIENTATIONS;

    public ImageReader imageReader;
    public CameraCaptureSession captureSession;
    public CameraDevice cameraDevice;
    public Size previewSize;
    public CaptureRequest.Builder previewRequestBuilder;
    public CaptureRequest previewRequest;

    public boolean pendingPreview;

    public CameraStateDispatcher stateCallback;

    public int displayRotation;

    public CameraImageListener imageListener;
    public CameraManager cameraManager;
    public TextureView textureView;

    static {
        // Maps the keys 0 to 3 to 90, 0, 270 and 180; for example, key 2 gives 270.
        SparseIntArray orientations = new SparseIntArray();
        ORIENTATIONS = orientations;
        orientations.append(0, 90);
        ORIENTATIONS.append(1, 0);
        ORIENTATIONS.append(2, 270);
        ORIENTATIONS.append(3, 180);
    }

    /**
     * Requires cameraDevice, previewSize and imageReader to be set, which the kind-0 onOpened does
     * before it calls this method.
     */
    public final void createCaptureSession() {
        try {
            SurfaceTexture surfaceTexture =  textureView.getSurfaceTexture();
            if (surfaceTexture == null) {
                // The flag makes onSurfaceTextureAvailable call this method again once the texture
                // exists.
                pendingPreview = true;
                return;
            }
            // Sizes the texture's buffers to the preview size so that the camera output matches
            // it.
            surfaceTexture.setDefaultBufferSize(previewSize.getWidth(), previewSize.getHeight());
            Surface surface = new Surface(surfaceTexture);
            CaptureRequest.Builder requestBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            previewRequestBuilder = requestBuilder;
            // Only the preview surface is a target of this request; the reader surface joins the
            // session so that later requests can target it.
            requestBuilder.addTarget(surface);
            cameraDevice.createCaptureSession(Arrays.asList(new Surface[]{surface, imageReader.getSurface()}), new CaptureSessionStateCallback(this, 0), null);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        if (pendingPreview) {
            pendingPreview = false;
            createCaptureSession();
        }
    }

    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        return false;
    }

    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
