// Stand-in for Twilio's WebRTC (tvi.webrtc, part of com.twilio:video-android), which no registry
// here serves: the EGL 1.0 base. The code runs EglConnection.b(), a static step of the
// connection under the name the code uses; the stand-in renders without EGL, so it has no connection
// to act on.
package tvi.webrtc;

public class EglBase10Impl {

    public static class EglConnection {

        public static void b() {
        }
    }
}
