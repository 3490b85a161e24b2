// Stand-in for CameraX (androidx.camera:camera-camera2), which no registry here serves: its
// internal ZoomControl.ZoomImpl, under the member names the code uses.
package androidx.camera.camera2.internal;

import android.hardware.camera2.TotalCaptureResult;

import androidx.camera.camera2.impl.Camera2ImplConfig;

public final class ZoomControl {

    public interface ZoomImpl {
        void onStarted();

        void onResult(TotalCaptureResult totalCaptureResult);

        void configureRequest(Camera2ImplConfig.Builder captureRequestBuilder);

        float getMaxZoomRatio();

        float getMinZoomRatio();
    }
}
