// Stand-in for Twilio Programmable Video (com.twilio:video-android), which no registry here
// serves: a capturer on one camera of the stand-in camera device (ids from
// tvi.webrtc.Camera2Enumerator); switching moves it to another camera.
package com.twilio.video;

import android.content.Context;

public class Camera2Capturer implements VideoCapturer {
    private String cameraId;

    public Camera2Capturer(Context context, String cameraId) {
        this.cameraId = cameraId;
    }

    public synchronized String getCameraId() {
        return cameraId;
    }

    public synchronized void switchCamera(String newCameraId) {
        this.cameraId = newCameraId;
    }
}
