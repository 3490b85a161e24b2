// Stand-in for Twilio Programmable Video (com.twilio:video-android), which no registry here
// serves: the publication of a remote participant's video track.
package com.twilio.video;

public class RemoteVideoTrackPublication {
    final RemoteVideoTrack track;

    RemoteVideoTrackPublication(RemoteVideoTrack track) {
        this.track = track;
    }
}
