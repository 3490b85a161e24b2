package app.videocall;

import tvi.webrtc.VideoFrame;
import tvi.webrtc.VideoSink;

/**
 * Sink added beside the local preview so the local track always has a consumer; it keeps no frame.
 */
public final class FrameReleaser implements VideoSink {
    @Override
    public void onFrame(VideoFrame frame) {
    }
}
