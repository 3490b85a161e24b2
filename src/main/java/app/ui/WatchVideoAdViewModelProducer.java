package app.ui;

/**
 * The watch-video dialog's view model lives with its activity: kind 0 gives the activity's store,
 * kind 1 its factory, kind 2 its creation extras.
 */
public final class WatchVideoAdViewModelProducer extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final WatchVideoAdDialog owner;
    public final int type;

    public WatchVideoAdViewModelProducer(WatchVideoAdDialog owner, int type) {
        super(0);
        this.owner = owner;
        this.type = type;
    }

    @Override
    public final Object invoke() {
        if (type == 0) {
            return owner.requireActivity().getViewModelStore();
        }
        if (type == 2) {
            return owner.requireActivity().getDefaultViewModelCreationExtras();
        }
        return owner.requireActivity().getDefaultViewModelProviderFactory();
    }
}
