package androidx.lifecycle;

import iterablemap.LinkedMap;
import iterablemap.LinkedMapEntry;
import iterablemap.LinkedMapIterator;

import java.util.Iterator;
import java.util.Map;

public class d0_2 extends MutableLiveData {
    public final LinkedMap l = new LinkedMap();

    public d0_2(Object obj) {
        super(obj);
    }

    public d0_2() {
    }

    @Override
    public final void g() {
        Iterator iterator = this.l.iterator();
        while (true) {
            LinkedMapIterator entries = (LinkedMapIterator) iterator;
            if (!entries.hasNext()) {
                return;
            }
            ((c0_2) ((Map.Entry) entries.next()).getValue()).a();
        }
    }

    @Override
    public final void h() {
        Iterator iterator = this.l.iterator();
        while (true) {
            LinkedMapIterator entries = (LinkedMapIterator) iterator;
            if (!entries.hasNext()) {
                return;
            }
            c0_2 sourceObserver = (c0_2) ((Map.Entry) entries.next()).getValue();
            sourceObserver.a.j(sourceObserver);
        }
    }

    public void l(LiveData liveData, Observer observer) {
        if (liveData != null) {
            // Built before the lookup and dropped if the source is already present.
            c0_2 sourceObserver = new c0_2(liveData, observer);
            LinkedMap sources = this.l;
            LinkedMapEntry entry = sources.getEntry(liveData);
            Object existing;
            if (entry != null) {
                existing = entry.value;
            } else {
                // Appends a new entry at the end of the linked entries.
                LinkedMapEntry added = new LinkedMapEntry(liveData, sourceObserver);
                sources.size++;
                LinkedMapEntry end = sources.end;
                if (end == null) {
                    sources.start = added;
                    sources.end = added;
                } else {
                    end.next = added;
                    added.previous = end;
                    sources.end = added;
                }
                existing = null;
            }
            // Re-adding a source with the same observer is a no-op. A different observer throws
            // and leaves the map unchanged.
            if (existing != null && ((c0_2) existing).b != observer) {
                throw new IllegalArgumentException("This source was already added with the different observer");
            }
            if (existing != null) {
                return;
            }
            // A new source is attached at once only while c is above zero. Otherwise g() attaches
            // it on the next activation.
            if (c > 0) {
                sourceObserver.a();
            }
        } else {
            // A null source is rejected before any state changes.
            throw new NullPointerException("source cannot be null");
        }
    }
}
