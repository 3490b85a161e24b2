// Stand-in for Twilio's WebRTC (tvi.webrtc, part of com.twilio:video-android), which no registry
// here serves: lists the cameras of the stand-in camera device, a back camera "0" and a front
// camera "1".
package tvi.webrtc;

import android.content.Context;

public class Camera2Enumerator {
    private static final String BACK = "0";
    private static final String FRONT = "1";

    public Camera2Enumerator(Context context) {
    }

    public String[] getDeviceNames() {
        return new String[] {BACK, FRONT};
    }

    public boolean isFrontFacing(String deviceName) {
        return FRONT.equals(deviceName);
    }

    public boolean isBackFacing(String deviceName) {
        return BACK.equals(deviceName);
    }
}
