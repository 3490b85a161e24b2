// Stand-in for Twilio's WebRTC (tvi.webrtc, part of com.twilio:video-android), which no registry
// here serves: a video frame, kept while anyone holds a reference to it.
package tvi.webrtc;

public class VideoFrame {
    private int refCount = 1;

    public synchronized void retain() {
        refCount++;
    }

    public synchronized void release() {
        if (refCount > 0) {
            refCount--;
        }
    }
}
