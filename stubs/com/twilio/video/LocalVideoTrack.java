// Stand-in for Twilio Programmable Video (com.twilio:video-android), which no registry here
// serves: a video track fed by a capturer of the stand-in camera device.
package com.twilio.video;

import android.content.Context;

import java.util.UUID;

public class LocalVideoTrack extends VideoTrack {
    private final VideoCapturer videoCapturer;
    private boolean enabled;
    private boolean released;

    private LocalVideoTrack(String name, boolean enabled, VideoCapturer videoCapturer) {
        super(name);
        this.enabled = enabled;
        this.videoCapturer = videoCapturer;
    }

    public static LocalVideoTrack create(Context context, boolean enabled, VideoCapturer videoCapturer, String name) {
        return new LocalVideoTrack(name != null ? name : UUID.randomUUID().toString(), enabled, videoCapturer);
    }

    public static LocalVideoTrack create(Context context, boolean enabled, VideoCapturer videoCapturer, VideoFormat videoFormat, String name) {
        return create(context, enabled, videoCapturer, name);
    }

    /** A released track stays as it was. */
    public synchronized void enable(boolean enabled) {
        if (!released) {
            this.enabled = enabled;
        }
    }

    public synchronized boolean isEnabled() {
        return enabled;
    }

    /** Detaches every sink; the track can no longer be enabled. */
    public synchronized void release() {
        released = true;
        enabled = false;
        sinks.clear();
    }
}
