// Stand-in for Twilio's WebRTC (tvi.webrtc, part of com.twilio:video-android), which no registry
// here serves: a video frame. It holds no native buffer, so releasing it frees nothing.
package tvi.webrtc;

public class VideoFrame {
    public void release() {
    }
}
