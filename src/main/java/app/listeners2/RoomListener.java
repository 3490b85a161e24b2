/*
 * Gives every remote participant in a room the activity's participantListener, and ends the call
 * when the room disconnects. Participants present at connect are covered here, and later joiners
 * when they connect.
 */
package app.listeners2;

import com.twilio.video.RemoteParticipant;
import com.twilio.video.Room;
import com.twilio.video.TwilioException;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import sk.talberel.videocall.activities.VideoCallTwilioActivity;
import videolisteners.RoomCallbacks;

public final class RoomListener extends RoomCallbacks {
    public final VideoCallTwilioActivity activity;

    public RoomListener(VideoCallTwilioActivity videoCallTwilioActivity) {
        this.activity = videoCallTwilioActivity;
    }

    @Override // videolisteners.RoomCallbacks
    public final void onConnected(Room room) {
        Intrinsics.checkNotNullParameter(room, "room");
        List<RemoteParticipant> remoteParticipants = room.getRemoteParticipants();
        Intrinsics.checkNotNullExpressionValue(remoteParticipants, "getRemoteParticipants(...)");
        // Only participants already in the room at connect time are in this list;
        // onParticipantConnected covers those who join later.
        for (RemoteParticipant remoteParticipant : remoteParticipants) {
            remoteParticipant.setListener(this.activity.participantListener);
        }
    }

    @Override // videolisteners.RoomCallbacks
    public final void onDisconnected(Room room, TwilioException twilioException) {
        Intrinsics.checkNotNullParameter(room, "room");
        // Runs for every disconnect, whether or not an exception is passed; the exception itself
        // is not inspected.
        this.activity.getViewModel().hangUp();
    }

    @Override // videolisteners.RoomCallbacks
    public final void onParticipantConnected(Room room, RemoteParticipant remoteParticipant) {
        Intrinsics.checkNotNullParameter(room, "room");
        Intrinsics.checkNotNullParameter(remoteParticipant, "remoteParticipant");
        remoteParticipant.setListener(this.activity.participantListener);
    }
}
