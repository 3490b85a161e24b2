// Stand-in for CameraX (androidx.camera:camera-core), which no registry here serves: its internal
// ImageReaderProxy and its OnImageAvailableListener. acquireImage gives the latest image or null,
// and throws IllegalStateException when too many images are held.
package androidx.camera.core.impl;

public interface ImageReaderProxy {
    AutoCloseable acquireImage();

    interface OnImageAvailableListener {
        void onImageAvailable(ImageReaderProxy imageReader);
    }
}
