package androidx.lifecycle;

import kotlin.jvm.internal.Intrinsics;

public final class u_2 {
    public Lifecycle.State state;
    public LifecycleEventObserver lifecycleObserver;

    public final void dispatchEvent(LifecycleOwner owner, Lifecycle.Event event) {
        Lifecycle.State newState = event.getTargetState();
        Lifecycle.State current = this.state;
        Intrinsics.checkNotNullParameter(current, "state1");
        // Code run by lifecycleObserver sees the lower of the two states; newState is set only after it returns.
        this.state = newState.compareTo(current) < 0 ? newState : current;
        lifecycleObserver.onStateChanged(owner, event);
        this.state = newState;
    }
}
