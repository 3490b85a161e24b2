package app.ui;

import androidx.lifecycle.ViewModelStore;

public final class ViewModelOwnerProvider extends yc.j implements xc.a_2 {

    public final int type;

    public final ContactsMenuFragment owner;

    public ViewModelOwnerProvider(ContactsMenuFragment owner, int type) {
        super(0);
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final Object a() {
        switch (type) {
            case 0: {
                ViewModelStore store = owner.Q().d();
                return store;
            }
            case 1: {
                return owner.Q().k();
            }
        }
        return owner;
    }
}
