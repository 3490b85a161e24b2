// Stand-in for CameraX (androidx.camera:camera-camera2), which no registry here serves: one of its
// internal device quirks. The stand-in camera device has none of them.
package androidx.camera.camera2.internal.compat.quirk;

import androidx.camera.core.impl.Quirk;

public class ImageCaptureFailedForVideoSnapshotQuirk implements Quirk {
}
