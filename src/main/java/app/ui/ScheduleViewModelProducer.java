/*
 * Supplies a fragment's lazy view model with the host activity's store or default factory, so view
 * models made through it are scoped to the activity.
 */
package app.ui;

import androidx.lifecycle.ViewModelStore;

public final class ScheduleViewModelProducer extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final ScheduledCallFragment fragment;

    public ScheduleViewModelProducer(ScheduledCallFragment fragment, int kind) {
        super(0);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // Kind 0 returns the activity's store, any other kind its factory, so no kind falls back to the
        // fragment.
        switch(kind) {
            case 0:
                // requireActivity throws when the fragment is not attached, so invoke must run
                // while it is attached.
                ViewModelStore store = fragment.requireActivity().getViewModelStore();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(store, "requireActivity().viewModelStore");
                return store;
            default:
                return fragment.requireActivity().getDefaultViewModelProviderFactory();
        }
    }
}
