package videolisteners;

import com.twilio.video.Room;

/** The call screen's Room.Listener base; RoomListener handles its events. */
public abstract class RoomCallbacks implements Room.Listener {
}
