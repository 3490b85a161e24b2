package androidx.lifecycle;

import kotlin.jvm.internal.Intrinsics;

public final class u_2 {
    public Lifecycle.State a;
    public LifecycleEventObserver b;

    public final void a(LifecycleOwner owner, Lifecycle.Event event) {
        Lifecycle.State newState = event.getTargetState();
        Lifecycle.State current = this.a;
        Intrinsics.checkNotNullParameter(current, "state1");
        // Code run by b.e sees the lower of the two states; newState is set only after it returns.
        this.a = newState.compareTo(current) < 0 ? newState : current;
        b.onStateChanged(owner, event);
        this.a = newState;
    }
}
