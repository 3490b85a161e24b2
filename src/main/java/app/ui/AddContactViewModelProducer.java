package app.ui;

import androidx.lifecycle.ViewModelStore;

public final class AddContactViewModelProducer extends yc.j implements xc.a_2 {
    public final int kind;
    public final AddContactFragment fragment;

    public AddContactViewModelProducer(AddContactFragment fragment, int kind) {
        super(0);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object a() {
        // Kind 0 returns Q().d(), kind 1 returns Q().k(), and any other kind returns the fragment
        // itself; the fragment passes 2 for its own store.
        switch(kind) {
            case 0:
                ViewModelStore mainViewModelStore = fragment.Q().d();
                yc.i_2.d(mainViewModelStore, "requireActivity().viewModelStore");
                return mainViewModelStore;
            case 1:
                return fragment.Q().k();
            default:
                return fragment;
        }
    }
}
