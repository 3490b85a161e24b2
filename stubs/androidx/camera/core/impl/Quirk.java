// Stand-in for CameraX (androidx.camera:camera-core), which no registry here serves: its internal
// Quirk, a device workaround.
package androidx.camera.core.impl;

public interface Quirk {
}
