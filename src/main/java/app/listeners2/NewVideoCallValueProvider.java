/*
 * Supplies the lazy view-model lookups of NewVideoCallActivity. Each mode returns one of three
 * things: the activity's default factory, its ViewModelStore, or its default creation extras.
 */
package app.listeners2;

import sk.talberel.videocall.activities.NewVideoCallActivity;

public final class NewVideoCallValueProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final int mode;
    public final NewVideoCallActivity activity;

    public NewVideoCallValueProvider(NewVideoCallActivity newVideoCallActivity, int mode) {
        super(0);
        this.mode = mode;
        this.activity = newVideoCallActivity;
    }

    @Override
    public final Object invoke() {
        // Modes 3, 4 and 5 return the same values as 0, 1 and 2. Any value other than 0 to 4,
        // including a negative one, falls to the creation extras.
        switch (this.mode) {
            case 0:
                return this.activity.getDefaultViewModelProviderFactory();
            case 1:
                return this.activity.getViewModelStore();
            case 2:
                return this.activity.getDefaultViewModelCreationExtras();
            case 3:
                return this.activity.getDefaultViewModelProviderFactory();
            case 4:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
