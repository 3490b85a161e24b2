// Stand-in for Twilio Programmable Video (com.twilio:video-android), which no registry here
// serves: a width and height in pixels.
package com.twilio.video;

public class VideoDimensions {
    public final int width;
    public final int height;

    public VideoDimensions(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
