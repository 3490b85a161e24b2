// Stand-in for Twilio Programmable Video (com.twilio:video-android), which no registry here
// serves: the size and frame rate a local video track is asked for.
package com.twilio.video;

public class VideoFormat {
    public final VideoDimensions dimensions;
    public final int framerate;

    public VideoFormat(VideoDimensions dimensions, int framerate) {
        this.dimensions = dimensions;
        this.framerate = framerate;
    }
}
