// Stand-in for Twilio Programmable Video (com.twilio:video-android), which no registry here
// serves: this side of a room, whose published video tracks the other rooms of the name see (Room).
package com.twilio.video;

import java.util.ArrayList;
import java.util.List;

public class LocalParticipant {
    private final Room room;
    private final List<LocalVideoTrack> videoTracks = new ArrayList<>();
    private final List<LocalAudioTrack> audioTracks = new ArrayList<>();

    LocalParticipant(Room room, List<LocalVideoTrack> videoTracks, List<LocalAudioTrack> audioTracks) {
        this.room = room;
        this.videoTracks.addAll(videoTracks);
        this.audioTracks.addAll(audioTracks);
    }

    synchronized List<LocalVideoTrack> publishedVideoTracks() {
        return new ArrayList<>(videoTracks);
    }

    /** False when the track is already published or the room is not connected. */
    public boolean publishTrack(LocalVideoTrack localVideoTrack) {
        synchronized (this) {
            if (!room.isConnected() || videoTracks.contains(localVideoTrack)) {
                return false;
            }
            videoTracks.add(localVideoTrack);
        }
        room.published(localVideoTrack);
        return true;
    }

    /** False when the track was not published. */
    public boolean unpublishTrack(LocalVideoTrack localVideoTrack) {
        synchronized (this) {
            if (!videoTracks.remove(localVideoTrack)) {
                return false;
            }
        }
        room.unpublished(localVideoTrack);
        return true;
    }
}
