package app.listeners2;

import functions.ActionRunnable;
import runtime.LambdaBase;
import sk.talberel.videocall.activities.VideoCallTwilioActivity;

public final class ActivityValueProvider extends LambdaBase implements ActionRunnable {
    public final int type;
    public final VideoCallTwilioActivity activity;

    public ActivityValueProvider(VideoCallTwilioActivity videoCallTwilioActivity, int i) {
        super(0);
        this.type = i;
        this.activity = videoCallTwilioActivity;
    }

    /**
     * Each call reads from the activity by type: 0 calls k, 1 calls d, and any other value calls
     * b. Nothing is cached between calls.
     */
    @Override // functions.ActionRunnable
    public final Object get() {
        VideoCallTwilioActivity videoCallTwilioActivity = this.activity;
        switch (this.type) {
            case 0:
                return videoCallTwilioActivity.k();
            case 1:
                return videoCallTwilioActivity.d();
            default:
                return videoCallTwilioActivity.b();
        }
    }
}
