package app.listeners2;

import sk.talberel.videocall.activities.ScheduledCallActivity;

/**
 * Mode 0 and mode 1 each map to one activity call; every other mode, including negative ones,
 * falls to the last.
 */
public final class ScheduledCallValueProvider extends yc.j implements xc.a_2 {
    public final int mode;
    public final ScheduledCallActivity activity;

    public ScheduledCallValueProvider(ScheduledCallActivity scheduledCallActivity, int mode) {
        super(0);
        this.mode = mode;
        this.activity = scheduledCallActivity;
    }

    @Override
    public final Object a() {
        switch (this.mode) {
            case 0:
                return this.activity.k();
            case 1:
                return this.activity.d();
            default:
                return this.activity.b();
        }
    }
}
