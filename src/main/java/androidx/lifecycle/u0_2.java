/*
 * Gathers the saved state of all SavedStateHandles in a lazily built holder into one Bundle for
 * the SavedStateRegistry, and restores it. performRestore merges the Bundle consumed from the
 * registry into restoredState once, marks restored and forces the holder to be built. saveState
 * copies restoredState, adds each handle's non-empty Bundle under its key, and clears restored so
 * the next performRestore merges again.
 */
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
    public boolean restored;
    public Bundle restoredState;
    public final SavedStateRegistry savedStateRegistry;
    public final Lazy viewModel;

    public u0_2(SavedStateRegistry savedStateRegistry, ViewModelStoreOwner owner) {
        Intrinsics.checkNotNullParameter(savedStateRegistry, "savedStateRegistry");
        this.savedStateRegistry = savedStateRegistry;
        TargetFunction0 initializer = new TargetFunction0(owner, 0);
        // The holder is built by kind 0 of TargetFunction0 on the first getValue() call, not here.
        viewModel = LazyKt.lazy(initializer);
    }

    @Override
    public final Bundle saveState() {
        Bundle bundle = BundleKt.bundleOf(Arrays.copyOf(new Pair[0], 0));
        Bundle restoredState = this.restoredState;
        if (restoredState != null) {
            bundle.putAll(restoredState);
        }
        // Handles are written after restoredState, so a handle's Bundle replaces a restored entry
        // with the same key.
        for (Map.Entry entry : (Set<Map.Entry>) ((Map) ((SavedStateHandlesVM) viewModel.getValue()).getHandles()).entrySet()) {
            String key = (String) entry.getKey();
            Bundle savedState = ((SavedStateHandle) entry.getValue()).savedStateProvider().saveState();
            // An empty Bundle is skipped, leaving any restored entry for that key in place.
            if (!savedState.isEmpty()) {
                Intrinsics.checkNotNullParameter(key, "key");
                bundle.putBundle(key, savedState);
            }
        }
        // Clearing restored lets the next performRestore() call consume the registry entry again.
        restored = false;
        return bundle;
    }

    public final void performRestore() {
        if (!restored) {
            // Returns null when the registry holds nothing under this key.
            Bundle consumed = savedStateRegistry.consumeRestoredStateForKey("androidx.lifecycle.internal.SavedStateHandlesProvider");
            Bundle merged = BundleKt.bundleOf(Arrays.copyOf(new Pair[0], 0));
            Bundle restoredState = this.restoredState;
            if (restoredState != null) {
                merged.putAll(restoredState);
            }
            if (consumed != null) {
                // Put last, so on a key clash the consumed value wins over the earlier
                // restoredState.
                merged.putAll(consumed);
            }
            this.restoredState = merged;
            restored = true;
            // Forces the lazily created handles holder to initialize.
            viewModel.getValue();
        }
    }
}
