package d;

import androidx.activity.OnBackPressedCallback;

import sk.talberel.videocall.activities.GuideActivity;
import sk.talberel.videocall.activities.IncomingCallActivity;

/**
 * Back handling of a screen: kind 1 leaves the unlock guide, kind 2 declines the ringing call.
 */
public final class ScreenBackPressedCallback extends OnBackPressedCallback {
    public final Object activity;
    public final int kind;

    public ScreenBackPressedCallback(Object activity, int kind) {
        super(true);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void handleOnBackPressed() {
        if (kind == 2) {
            ((IncomingCallActivity) activity).declineCall();
        } else {
            ((GuideActivity) activity).finish();
        }
    }
}
