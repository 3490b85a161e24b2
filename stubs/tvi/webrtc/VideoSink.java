// Stand-in for Twilio's WebRTC (tvi.webrtc, part of com.twilio:video-android), which no registry
// here serves: a receiver of video frames.
package tvi.webrtc;

public interface VideoSink {
    void onFrame(VideoFrame frame);
}
