package androidx.lifecycle;

import android.os.Bundle;

import androidx.core.os.BundleKt;
import androidx.savedstate.SavedStateRegistry;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;
import java.util.Map;
import java.util.Set;

public final class u0_2 implements SavedStateRegistry.SavedStateProvider {
    public boolean b;
    public Bundle c;
    public final SavedStateRegistry a;
    public final Lazy d;

    public u0_2(SavedStateRegistry savedStateRegistry, ViewModelStoreOwner owner) {
        Intrinsics.checkNotNullParameter(savedStateRegistry, "savedStateRegistry");
        a = savedStateRegistry;
        TargetFunction0 initializer = new TargetFunction0(owner, 0);
        // The holder is built by kind 0 of TargetFunction0 on the first getValue() call, not here.
        d = LazyKt.lazy(initializer);
    }

    @Override
    public final Bundle saveState() {
        Bundle bundle = BundleKt.bundleOf(Arrays.copyOf(new Pair[0], 0));
        Bundle restoredState = this.c;
        if (restoredState != null) {
            bundle.putAll(restoredState);
        }
        for (Map.Entry entry : (Set<Map.Entry>) ((Map) ((SavedStateHandlesVM) d.getValue()).getHandles()).entrySet()) {
            String key = (String) entry.getKey();
            Bundle savedState = ((SavedStateHandle) entry.getValue()).savedStateProvider().saveState();
            // Empty states are skipped, so any restored bundle under that key is kept instead.
            if (!savedState.isEmpty()) {
                Intrinsics.checkNotNullParameter(key, "key");
                bundle.putBundle(key, savedState);
            }
        }
        // Clearing b lets the next b() call consume the registry entry again.
        b = false;
        return bundle;
    }

    public final void b() {
        if (!b) {
            Bundle consumed = a.consumeRestoredStateForKey("androidx.lifecycle.internal.SavedStateHandlesProvider");
            Bundle merged = BundleKt.bundleOf(Arrays.copyOf(new Pair[0], 0));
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
            SavedStateHandlesVM handles = (SavedStateHandlesVM) d.getValue();
        }
    }
}
