// Stand-in for CameraX (androidx.camera:camera-core), which no registry here serves: the internal
// value type of the capture-mode option, under the name the code uses.
package config;

public final class CaptureMode {
}
