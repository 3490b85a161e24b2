// Stand-in for Twilio Programmable Video (com.twilio:video-android), which no registry here
// serves: a capturer of the screen through the media projection that the user granted.
package com.twilio.video;

import android.content.Context;
import android.content.Intent;

public class ScreenCapturer implements VideoCapturer {

    public interface Listener {
    }

    private final int screenCaptureIntentResult;
    private final Intent screenCaptureIntentData;
    private boolean disposed;

    public ScreenCapturer(Context context, int screenCaptureIntentResult, Intent screenCaptureIntentData, Listener screenCapturerListener) {
        this.screenCaptureIntentResult = screenCaptureIntentResult;
        this.screenCaptureIntentData = screenCaptureIntentData;
    }

    public synchronized void dispose() {
        disposed = true;
    }
}
