// Stand-in for Twilio Programmable Video (com.twilio:video-android), which no registry here
// serves: a subscribed video track of a remote participant, named as its publisher named it.
package com.twilio.video;

public class RemoteVideoTrack extends VideoTrack {

    RemoteVideoTrack(String name) {
        super(name);
    }
}
