package app.listeners2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import sk.talberel.videocall.activities.VideoCallTwilioActivity;

public final class ActivityValueProvider extends Lambda implements Function0 {
    public final int type;
    public final VideoCallTwilioActivity activity;

    public ActivityValueProvider(VideoCallTwilioActivity videoCallTwilioActivity, int type) {
        super(0);
        this.type = type;
        this.activity = videoCallTwilioActivity;
    }

    /**
     * Each call reads from the activity by type: 0 its default view-model factory, 1 its view-model
     * store, and any other value its creation extras. Nothing is cached between calls.
     */
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        VideoCallTwilioActivity videoCallTwilioActivity = this.activity;
        switch (this.type) {
            case 0:
                return videoCallTwilioActivity.getDefaultViewModelProviderFactory();
            case 1:
                return videoCallTwilioActivity.getViewModelStore();
            default:
                return videoCallTwilioActivity.getDefaultViewModelCreationExtras();
        }
    }
}
