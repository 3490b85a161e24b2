// Stand-in for CameraX (androidx.camera:camera-camera2), which no registry here serves: its
// Camera2ImplConfig.Builder, the capture-request options of a session.
package androidx.camera.camera2.impl;

import android.hardware.camera2.CaptureRequest;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Camera2ImplConfig {

    public static final class Builder {
        private final Map<CaptureRequest.Key<?>, Object> options = new LinkedHashMap<>();

        public <T> void setCaptureRequestOption(CaptureRequest.Key<T> key, T value) {
            options.put(key, value);
        }
    }
}
