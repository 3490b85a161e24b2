// Stand-in for Twilio Programmable Video (com.twilio:video-android), which no registry here
// serves: the source a local video track is created with.
package com.twilio.video;

public interface VideoCapturer {
}
