package androidx.lifecycle;

import functions.Consumer;
import intrinsics.ObjectRef;
import lang.Unit;

public final class b1_2 implements Consumer {
    public final Consumer a;
    public final ObjectRef b;
    public final d0_2 c;

    public b1_2(Consumer consumer, ObjectRef objectRef, d0_2 mediatorLiveData) {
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
                    sourceObserver.a.j(sourceObserver);
                }
            }
            this.b.element = nextSource;
            if (nextSource != null) {
                // The new source's values are forwarded into the mediator through k.
                mediator.l(nextSource, new d1_2(new c1_2(mediator, 0), 0));
            }
        }
        return Unit.INSTANCE;
    }
}
