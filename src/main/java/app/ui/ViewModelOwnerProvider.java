/*
 * Supplies one value per type for ContactsMenuFragment's ViewModel lazies: type 0 gives the
 * activity's ViewModelStore, type 1 the activity's default factory, and any other type the
 * fragment itself.
 */
package app.ui;

import androidx.lifecycle.ViewModelStore;

public final class ViewModelOwnerProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public final int type;

    public final ContactsMenuFragment owner;

    public ViewModelOwnerProvider(ContactsMenuFragment owner, int type) {
        super(0);
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (type) {
            case 0: {
                ViewModelStore store = owner.requireActivity().getViewModelStore();
                return store;
            }
            case 1: {
                return owner.requireActivity().getDefaultViewModelProviderFactory();
            }
        }
        // Type 2 reaches here, as does any type not handled above.
        return owner;
    }
}
