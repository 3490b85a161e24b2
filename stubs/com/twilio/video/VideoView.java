// Stand-in for Twilio Programmable Video (com.twilio:video-android), which no registry here
// serves: the view that renders the frames of the tracks it is a sink of.
package com.twilio.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import tvi.webrtc.VideoFrame;
import tvi.webrtc.VideoSink;

public class VideoView extends View implements VideoSink {
    private boolean mirror;

    public VideoView(Context context) {
        super(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMirror(boolean mirror) {
        this.mirror = mirror;
        postInvalidate();
    }

    @Override
    public void onFrame(VideoFrame frame) {
        postInvalidate();
    }
}
