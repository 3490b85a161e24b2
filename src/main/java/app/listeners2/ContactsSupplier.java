/*
 * Zero-argument function that returns view-model support objects from the invite contacts
 * activity, chosen by kind each time it is invoked.
 */
package app.listeners2;

import sk.talberel.videocall.activities.InviteContactsActivity;

public final class ContactsSupplier extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    /**
     * kind is fixed at construction, so a given instance always returns the same kind of object.
     */
    public final int kind;
    public final InviteContactsActivity activity;

    public ContactsSupplier(  InviteContactsActivity activity, int kind ) {
        // super(0) declares an arity of zero, matching Function0.
        super(0);
        this.kind = kind;
        this.activity = activity;
    }

    /**
     * Each call re-invokes the activity: kind 0 calls getDefaultViewModelProviderFactory(),
     * kind 1 calls getViewModelStore(), and any other kind
     * calls getDefaultViewModelCreationExtras().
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
