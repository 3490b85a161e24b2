/*
 * Forwards values from one LiveData to another observer and skips a repeated delivery of a version
 * it has already passed on.
 */
package androidx.lifecycle;

public final class MediatorSource implements Observer {
    public final Observer b;
    public int c = -1;
    public final LiveData a;

    public MediatorSource(LiveData liveData, Observer observer) {
        this.a = liveData;
        this.b = observer;
    }

    public final void plug() {
        LiveData liveData = this.a;
        liveData.observeForever(this);
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int lastVersion = this.c;
        int version = this.a.getVersion();
        // c starts at -1. Seeing version 3 forwards the value and stores 3, so a later call still
        // at version 3 does nothing.
        if (lastVersion != version) {
            this.c = version;
            this.b.onChanged(obj);
        }
    }
}
