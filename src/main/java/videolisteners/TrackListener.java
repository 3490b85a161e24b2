package videolisteners;

import com.twilio.video.RemoteParticipant;

/**
 * RemoteParticipant.Listener base of the call screen's track routing.
 */
public abstract class TrackListener implements RemoteParticipant.Listener {
}
