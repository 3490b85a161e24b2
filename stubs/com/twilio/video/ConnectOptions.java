// Stand-in for Twilio Programmable Video (com.twilio:video-android), which no registry here
// serves: what Video.connect needs to join a room.
package com.twilio.video;

import java.util.ArrayList;
import java.util.List;

/**
 * Only the token, room name and local tracks are kept; Twilio's ConnectOptions also carries data
 * tracks, codec preferences and more.
 */
public class ConnectOptions {
    final String accessToken;
    final String roomName;
    final List<LocalVideoTrack> videoTracks;
    final List<LocalAudioTrack> audioTracks;

    ConnectOptions(Builder builder) {
        this.accessToken = builder.accessToken;
        this.roomName = builder.roomName;
        this.videoTracks = new ArrayList<>(builder.videoTracks);
        this.audioTracks = new ArrayList<>(builder.audioTracks);
    }

    public static class Builder {
        private final String accessToken;
        private String roomName = "";
        private List<LocalVideoTrack> videoTracks = new ArrayList<>();
        private List<LocalAudioTrack> audioTracks = new ArrayList<>();

        public Builder(String accessToken) {
            this.accessToken = accessToken;
        }

        public Builder roomName(String roomName) {
            this.roomName = roomName;
            return this;
        }

        public Builder videoTracks(List<LocalVideoTrack> videoTracks) {
            this.videoTracks = videoTracks;
            return this;
        }

        public Builder audioTracks(List<LocalAudioTrack> audioTracks) {
            this.audioTracks = audioTracks;
            return this;
        }

        public ConnectOptions build() {
            return new ConnectOptions(this);
        }
    }
}
