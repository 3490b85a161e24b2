// Stand-in for CameraX (androidx.camera:camera-core), which no registry here serves: a camera of
// the stand-in camera device that use cases are bound to.
package androidx.camera.core;

public interface Camera {
}
