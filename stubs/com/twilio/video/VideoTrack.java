// Stand-in for Twilio Programmable Video (com.twilio:video-android), which no registry here
// serves: what local and remote video tracks share, a name and the sinks that render them.
package com.twilio.video;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import tvi.webrtc.VideoSink;

public abstract class VideoTrack {
    private final String name;
    final List<VideoSink> sinks = new CopyOnWriteArrayList<>();

    VideoTrack(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void addSink(VideoSink videoSink) {
        if (!sinks.contains(videoSink)) {
            sinks.add(videoSink);
        }
    }

    public void removeSink(VideoSink videoSink) {
        sinks.remove(videoSink);
    }
}
