/*
 * Lets VideoCallTwilioActivity.layoutForParticipants run as a Runnable for the held activity.
 */
package app.listeners2;

import sk.talberel.videocall.activities.VideoCallTwilioActivity;

public final class ParticipantLayoutRunnable implements Runnable {
    public final VideoCallTwilioActivity activity;
    /**
     * Only selects a switch branch; it has no other effect.
     */
    public final int kind;

    public ParticipantLayoutRunnable(VideoCallTwilioActivity videoCallTwilioActivity, int kind) {
        this.kind = kind;
        this.activity = videoCallTwilioActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Both kinds call the same static method, so kind doesn't change the result.
        switch (this.kind) {
            case 0:
                VideoCallTwilioActivity.layoutForParticipants(this.activity);
                return;
            default:
                VideoCallTwilioActivity.layoutForParticipants(this.activity);
                return;
        }
    }
}
