// Stand-in for CameraX (androidx.camera:camera-camera2), which no registry here serves: its
// internal CameraDeviceStateCallbacks and the device state callback that does nothing.
package androidx.camera.camera2.internal;

import android.hardware.camera2.CameraDevice;

public final class CameraDeviceStateCallbacks {

    private CameraDeviceStateCallbacks() {
    }

    public static class NoOpDeviceStateCallback extends CameraDevice.StateCallback {

        @Override
        public void onOpened(CameraDevice camera) {
        }

        @Override
        public void onDisconnected(CameraDevice camera) {
        }

        @Override
        public void onError(CameraDevice camera, int error) {
        }
    }
}
