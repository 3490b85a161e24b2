// Stand-in for CameraX (androidx.camera:camera-camera2), which no registry here serves: its
// internal ZoomControl.ZoomImpl, under the names the code uses.
package capturecallback;

import android.hardware.camera2.TotalCaptureResult;

import capture.CaptureRequestBuilder;

public interface ResultListener {
    void onStarted();

    void onResult(TotalCaptureResult totalCaptureResult);

    void configureRequest(CaptureRequestBuilder captureRequestBuilder);

    float getMaxZoomRatio();

    float getMinZoomRatio();
}
