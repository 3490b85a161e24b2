// Stand-in for Twilio Programmable Video (com.twilio:video-android), which no registry here
// serves: another room's local participant as this room sees it (Room), with a publication and a
// subscribed remote track for each video track it publishes.
package com.twilio.video;

import java.util.LinkedHashMap;
import java.util.Map;

public class RemoteParticipant {

    public interface Listener {
        void onVideoTrackSubscribed(RemoteParticipant remoteParticipant,
                RemoteVideoTrackPublication remoteVideoTrackPublication, RemoteVideoTrack remoteVideoTrack);

        void onVideoTrackUnsubscribed(RemoteParticipant remoteParticipant,
                RemoteVideoTrackPublication remoteVideoTrackPublication, RemoteVideoTrack remoteVideoTrack);
    }

    final LocalParticipant source;
    volatile Listener listener;
    private final Map<LocalVideoTrack, RemoteVideoTrackPublication> publications = new LinkedHashMap<>();

    RemoteParticipant(LocalParticipant source) {
        this.source = source;
    }

    synchronized RemoteVideoTrackPublication add(LocalVideoTrack track) {
        RemoteVideoTrackPublication publication = new RemoteVideoTrackPublication(new RemoteVideoTrack(track.getName()));
        publications.put(track, publication);
        return publication;
    }

    synchronized RemoteVideoTrackPublication remove(LocalVideoTrack track) {
        return publications.remove(track);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
