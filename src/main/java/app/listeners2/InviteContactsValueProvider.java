package app.listeners2;

import sk.talberel.videocall.activities.InviteContactsActivity;

public final class InviteContactsValueProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final InviteContactsActivity activity;

    public InviteContactsValueProvider(  InviteContactsActivity activity, int kind ) {
        super(0);
        this.kind = kind;
        this.activity = activity;
    }

    /**
     * Each call re-invokes the activity: kind 0 calls k(), kind 1 calls d(), and any other kind
     * calls b().
     */
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return this.activity.getDefaultViewModelProviderFactory();
            case 1:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();

        }
    }
}
