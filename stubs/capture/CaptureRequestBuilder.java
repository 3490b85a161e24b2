// Stand-in for CameraX (androidx.camera:camera-camera2), which no registry here serves: its
// internal Camera2ImplConfig.Builder, the capture-request options of a session, under the names
// the code uses.
package capture;

import android.hardware.camera2.CaptureRequest;

import java.util.LinkedHashMap;
import java.util.Map;

public class CaptureRequestBuilder {
    private final Map<CaptureRequest.Key<?>, Object> options = new LinkedHashMap<>();

    public <T> void setOption(CaptureRequest.Key<T> key, T value) {
        options.put(key, value);
    }
}
