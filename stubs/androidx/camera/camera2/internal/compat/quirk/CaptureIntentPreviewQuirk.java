// Stand-in for CameraX (androidx.camera:camera-camera2), which no registry here serves: the
// internal quirk kind whose quirks may ask for the preview capture intent;
// workaroundByCaptureIntentPreview() tells whether this one does. The stand-in camera device has
// none of them.
package androidx.camera.camera2.internal.compat.quirk;

import androidx.camera.core.impl.Quirk;

public interface CaptureIntentPreviewQuirk extends Quirk {
    boolean workaroundByCaptureIntentPreview();
}
