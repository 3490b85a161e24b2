package androidx.lifecycle;

import android.os.Bundle;

import java.util.Arrays;
import java.util.Map;
import java.util.Set;

public final class u0_2 implements q3.c_2 {
    public boolean b;
    public Bundle c;
    public final p2.e_2 a;
    public final jc.j d;

    public u0_2(p2.e_2 savedStateRegistry, j1_2 owner) {
        yc.i_2.e(savedStateRegistry, "savedStateRegistry");
        a = savedStateRegistry;
        t0_2 initializer = new t0_2(owner, 0);
        // The holder is built by kind 0 of t0_2 on the first getValue() call, not here.
        d = new jc.j(initializer);
    }

    @Override
    public final Bundle a() {
        Bundle bundle = j4.a0_2.f(Arrays.copyOf(new jc.g_2[0], 0));
        Bundle restoredState = this.c;
        if (restoredState != null) {
            bundle.putAll(restoredState);
        }
        for (Map.Entry entry : (Set<Map.Entry>) ((v0_2) d.getValue()).a.entrySet()) {
            String key = (String) entry.getKey();
            Bundle savedState = ((d.d_2) ((p0_2) entry.getValue()).a.e).a();
            // Empty states are skipped, so any restored bundle under that key is kept instead.
            if (!savedState.isEmpty()) {
                yc.i_2.e(key, "key");
                bundle.putBundle(key, savedState);
            }
        }
        // Clearing b lets the next b() call consume the registry entry again.
        b = false;
        return bundle;
    }

    public final void b() {
        if (!b) {
            Bundle consumed = a.c("androidx.lifecycle.internal.SavedStateHandlesProvider");
            Bundle merged = j4.a0_2.f(Arrays.copyOf(new jc.g_2[0], 0));
            Bundle restoredState = this.c;
            if (restoredState != null) {
                merged.putAll(restoredState);
            }
            if (consumed != null) {
                // Consumed state is added last, so it wins over restored state on a duplicate key.
                merged.putAll(consumed);
            }
            this.c = merged;
            b = true;
            // Forces the lazily created handles holder to initialize.
            v0_2 handles = (v0_2) d.getValue();
        }
    }
}
