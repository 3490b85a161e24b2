package receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import sk.talberel.videocall.activities.IncomingCallActivity;

/**
 * Receiver registered by an activity. Kind 3: the ringing screen's "video_call_decline" broadcast
 * (the notification's decline action, or the caller hanging up) declines the call.
 */
public final class ActivityReceiver extends BroadcastReceiver {
    public final Object activity;
    public final int kind;

    public ActivityReceiver(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (kind == 3) {
            ((IncomingCallActivity) activity).declineCall();
        }
    }
}
