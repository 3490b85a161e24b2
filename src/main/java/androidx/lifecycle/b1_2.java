package androidx.lifecycle;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref.ObjectRef;
import kotlin.Unit;

public final class b1_2 implements Function1 {
    public final Function1 a;
    public final ObjectRef b;
    public final d0_2 c;

    public b1_2(Function1 consumer, ObjectRef objectRef, d0_2 mediatorLiveData) {
        this.a = consumer;
        this.b = objectRef;
        this.c = mediatorLiveData;
    }

    @Override
    public final Object invoke(Object value) {
        // Switches the mediator to whichever LiveData the function returns. If it is the same
        // instance, nothing changes.
        LiveData nextSource = (LiveData) this.a.invoke(value);
        Object obj = this.b.element;
        if (obj != nextSource) {
            d0_2 mediator = this.c;
            // The previous source is removed and its observer detached before the new one is
            // added. A null result leaves the mediator with no source.
            if (obj != null) {
                LiveData liveData = (LiveData) obj;
                Object remove = mediator.l.remove(liveData);
                c0_2 sourceObserver = (c0_2) remove;
                if (sourceObserver != null) {
                    sourceObserver.a.removeObserver(sourceObserver);
                }
            }
            this.b.element = nextSource;
            if (nextSource != null) {
                // The new source's values are forwarded into the mediator through k.
                mediator.l(nextSource, new c1_2(mediator, 0)::invoke);
            }
        }
        return Unit.INSTANCE;
    }
}
