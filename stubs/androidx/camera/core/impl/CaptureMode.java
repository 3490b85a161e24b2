// Stand-in for CameraX (androidx.camera:camera-core), which no registry here serves: the internal
// value type of the capture-mode option.
package androidx.camera.core.impl;

public final class CaptureMode {
}
