/*
 * Supplies, chosen by kind, one of three things for the contact picker's view model lookup: the
 * host activity's view model store, the activity's default factory, or the fragment itself.
 */
package app.ui;

import androidx.lifecycle.ViewModelStore;

public final class ContactPickerViewModelProducer extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final ContactPickerFragment fragment;

    public ContactPickerViewModelProducer(ContactPickerFragment fragment, int kind) {
        super(0);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // Kind 0 returns Q().d(), kind 1 returns Q().k(), and any other kind returns the fragment
        // itself, so unknown kinds never fail.
        switch(kind) {
            case 0:
                // Taking the activity's store scopes the view models to the activity, so the
                // picker shares them with the activity instead of keeping its own.
                ViewModelStore storePickerViewModelStore = fragment.requireActivity().getViewModelStore();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(storePickerViewModelStore, "requireActivity().viewModelStore");
                return storePickerViewModelStore;
            case 1:
                // requireActivity throws IllegalStateException when the fragment is detached, so
                // kinds 0 and 1 must run while the fragment is attached.
                return fragment.requireActivity().getDefaultViewModelProviderFactory();
            default:
                return fragment;
        }
    }
}
