// Stand-in for CameraX (androidx.camera:camera-camera2), which no registry here serves: its
// internal device state callback that does nothing, under the R8 name the code uses.
package w;

import android.hardware.camera2.CameraDevice;

public class z_2 extends CameraDevice.StateCallback {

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
