/*
 * Supplies the lazy view-model lookups of ScheduledCallActivity: mode 0 returns the default
 * factory, mode 1 the ViewModelStore, and any other value the default creation extras.
 */
package app.listeners2;

import sk.talberel.videocall.activities.ScheduledCallActivity;

public final class ScheduledCallValueProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final int mode;
    public final ScheduledCallActivity activity;

    public ScheduledCallValueProvider(ScheduledCallActivity scheduledCallActivity, int mode) {
        super(0);
        this.mode = mode;
        this.activity = scheduledCallActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return this.activity.getDefaultViewModelProviderFactory();
            case 1:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
