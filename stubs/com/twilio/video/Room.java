// Stand-in for Twilio Programmable Video (com.twilio:video-android), which no registry here
// serves. The video service is this process: every Room connected under one room name sees the
// local participants of the others as its remote participants, and their published video tracks
// as subscribed remote tracks. A remote participant arrives when another Room connects under the
// same name (Video.connect), its tracks when that room publishes them; it leaves when that room
// disconnects. Listeners hear of it on the looper of the thread that connected.
package com.twilio.video;

import android.os.Handler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Room {

    public interface Listener {
        void onConnected(Room room);

        void onDisconnected(Room room, TwilioException twilioException);

        void onParticipantConnected(Room room, RemoteParticipant remoteParticipant);
    }

    /** The connected rooms by room name; also the lock for every room's membership. */
    private static final Map<String, List<Room>> CONNECTED = new HashMap<>();

    private final String name;
    private final Listener listener;
    private final Handler handler;
    private final LocalParticipant localParticipant;
    private final List<RemoteParticipant> remoteParticipants = new ArrayList<>();
    private boolean connected;
    private boolean disconnected;

    Room(ConnectOptions options, Listener listener, Handler handler) {
        this.name = options.roomName;
        this.listener = listener;
        this.handler = handler;
        this.localParticipant = new LocalParticipant(this, options.videoTracks, options.audioTracks);
    }

    void connect() {
        handler.post(this::join);
    }

    private void join() {
        List<Room> peers;
        synchronized (CONNECTED) {
            if (disconnected) {
                return;
            }
            List<Room> rooms = CONNECTED.get(name);
            if (rooms == null) {
                rooms = new ArrayList<>();
                CONNECTED.put(name, rooms);
            }
            peers = new ArrayList<>(rooms);
            rooms.add(this);
            connected = true;
            for (Room peer : peers) {
                remoteParticipants.add(new RemoteParticipant(peer.localParticipant));
            }
        }
        handler.post(() -> listener.onConnected(this));
        for (RemoteParticipant remoteParticipant : getRemoteParticipants()) {
            for (LocalVideoTrack track : remoteParticipant.source.publishedVideoTracks()) {
                subscribe(remoteParticipant, track);
            }
        }
        for (Room peer : peers) {
            peer.participantConnected(localParticipant);
        }
    }

    private void participantConnected(LocalParticipant source) {
        RemoteParticipant remoteParticipant = new RemoteParticipant(source);
        synchronized (CONNECTED) {
            if (!connected) {
                return;
            }
            remoteParticipants.add(remoteParticipant);
        }
        handler.post(() -> listener.onParticipantConnected(this, remoteParticipant));
        for (LocalVideoTrack track : source.publishedVideoTracks()) {
            subscribe(remoteParticipant, track);
        }
    }

    private void subscribe(RemoteParticipant remoteParticipant, LocalVideoTrack track) {
        RemoteVideoTrackPublication publication = remoteParticipant.add(track);
        handler.post(() -> {
            RemoteParticipant.Listener participantListener = remoteParticipant.listener;
            if (participantListener != null) {
                participantListener.onVideoTrackSubscribed(remoteParticipant, publication, publication.track);
            }
        });
    }

    private void unsubscribe(RemoteParticipant remoteParticipant, LocalVideoTrack track) {
        RemoteVideoTrackPublication publication = remoteParticipant.remove(track);
        if (publication == null) {
            return;
        }
        handler.post(() -> {
            RemoteParticipant.Listener participantListener = remoteParticipant.listener;
            if (participantListener != null) {
                participantListener.onVideoTrackUnsubscribed(remoteParticipant, publication, publication.track);
            }
        });
    }

    /** The other connected rooms of this name, each with its remote participant for source. */
    private Map<Room, RemoteParticipant> peersSeeing(LocalParticipant source) {
        Map<Room, RemoteParticipant> seen = new HashMap<>();
        synchronized (CONNECTED) {
            List<Room> rooms = CONNECTED.get(name);
            if (rooms == null) {
                return seen;
            }
            for (Room peer : rooms) {
                for (RemoteParticipant remoteParticipant : peer.remoteParticipants) {
                    if (remoteParticipant.source == source) {
                        seen.put(peer, remoteParticipant);
                    }
                }
            }
        }
        return seen;
    }

    void published(LocalVideoTrack track) {
        for (Map.Entry<Room, RemoteParticipant> entry : peersSeeing(localParticipant).entrySet()) {
            entry.getKey().subscribe(entry.getValue(), track);
        }
    }

    void unpublished(LocalVideoTrack track) {
        for (Map.Entry<Room, RemoteParticipant> entry : peersSeeing(localParticipant).entrySet()) {
            entry.getKey().unsubscribe(entry.getValue(), track);
        }
    }

    boolean isConnected() {
        synchronized (CONNECTED) {
            return connected;
        }
    }

    public List<RemoteParticipant> getRemoteParticipants() {
        synchronized (CONNECTED) {
            return new ArrayList<>(remoteParticipants);
        }
    }

    /** Null until the room is connected. */
    public LocalParticipant getLocalParticipant() {
        return isConnected() ? localParticipant : null;
    }

    /**
     * Leaves the room: the other rooms see this participant's tracks unsubscribed and lose it,
     * and this room's listener hears onDisconnected with no exception.
     */
    public void disconnect() {
        Map<Room, RemoteParticipant> peers = peersSeeing(localParticipant);
        synchronized (CONNECTED) {
            if (disconnected) {
                return;
            }
            disconnected = true;
            connected = false;
            List<Room> rooms = CONNECTED.get(name);
            if (rooms != null) {
                rooms.remove(this);
                if (rooms.isEmpty()) {
                    CONNECTED.remove(name);
                }
            }
            remoteParticipants.clear();
        }
        for (Map.Entry<Room, RemoteParticipant> entry : peers.entrySet()) {
            Room peer = entry.getKey();
            RemoteParticipant remoteParticipant = entry.getValue();
            for (LocalVideoTrack track : localParticipant.publishedVideoTracks()) {
                peer.unsubscribe(remoteParticipant, track);
            }
            synchronized (CONNECTED) {
                peer.remoteParticipants.remove(remoteParticipant);
            }
        }
        handler.post(() -> listener.onDisconnected(this, null));
    }
}
