package app.listeners2;

import sk.talberel.videocall.activities.InviteContactsActivity;

public final class ContactsSupplier extends yc.j implements xc.a_2 {
    public final int kind;
    public final InviteContactsActivity activity;

    public ContactsSupplier(  InviteContactsActivity activity, int kind ) {
        super(0);
        this.kind = kind;
        this.activity = activity;
    }

    /**
     * Each call re-invokes the activity: kind 0 calls k(), kind 1 calls d(), and any other kind
     * calls b().
     */
    @Override
    public final Object a() {
        switch (this.kind) {
            case 0:
                return this.activity.k();
            case 1:
                return this.activity.d();
            default:
                return this.activity.b();

        }
    }
}
