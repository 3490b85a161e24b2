package app.ui;

import androidx.lifecycle.ViewModelStore;

public final class AddContactViewModelProducer extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final AddContactFragment fragment;

    public AddContactViewModelProducer(AddContactFragment fragment, int kind) {
        super(0);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // Kind 0 returns the activity's store, kind 1 its factory, and any other kind returns the fragment
        // itself; the fragment passes 2 for its own store.
        switch(kind) {
            case 0:
                ViewModelStore store = fragment.requireActivity().getViewModelStore();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(store, "requireActivity().viewModelStore");
                return store;
            case 1:
                return fragment.requireActivity().getDefaultViewModelProviderFactory();
            default:
                return fragment;
        }
    }
}
