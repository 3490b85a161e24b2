package videolisteners;

import com.twilio.video.RemoteParticipant;
import com.twilio.video.Room;
import com.twilio.video.TwilioException;

/**
 * Room.Listener whose events do nothing unless a subclass overrides them.
 */
public abstract class RoomCallbacks implements Room.Listener {
    @Override
    public void onConnected(Room room) {
    }

    @Override
    public void onDisconnected(Room room, TwilioException twilioException) {
    }

    @Override
    public void onParticipantConnected(Room room, RemoteParticipant remoteParticipant) {
    }
}
