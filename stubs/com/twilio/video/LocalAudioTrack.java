// Stand-in for Twilio Programmable Video (com.twilio:video-android), which no registry here
// serves: the microphone track, which only keeps whether it is enabled.
package com.twilio.video;

import android.content.Context;

public class LocalAudioTrack {
    private boolean enabled;

    private LocalAudioTrack(boolean enabled) {
        this.enabled = enabled;
    }

    public static LocalAudioTrack create(Context context, boolean enabled) {
        return new LocalAudioTrack(enabled);
    }

    public synchronized void enable(boolean enabled) {
        this.enabled = enabled;
    }

    public synchronized boolean isEnabled() {
        return enabled;
    }

    /** A released track is off for good. */
    public synchronized void release() {
        enabled = false;
    }
}
