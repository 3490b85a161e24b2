package app.ui;

import androidx.lifecycle.ViewModelStore;

public final class ScheduleViewModelProducer extends yc.j implements xc.a_2 {
    public final int kind;
    public final ScheduledCallFragment fragment;

    public ScheduleViewModelProducer(ScheduledCallFragment fragment, int kind) {
        super(0);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object a() {
        // Kind 0 returns Q().d(); every other kind returns Q().k(), so no kind falls back to the
        // fragment.
        switch(kind) {
            case 0:
                ViewModelStore storePickerViewModelStore = fragment.Q().d();
                yc.i_2.d(storePickerViewModelStore, "requireActivity().viewModelStore");
                return storePickerViewModelStore;
            default:
                return fragment.Q().k();
        }
    }
}
