package androidx.lifecycle;

import java.util.LinkedHashMap;

public final class v0_2 extends e1_2 {
    /**
     * Insertion order is kept, so u0_2 saves the entries in the order they were added.
     */
    public final LinkedHashMap a = new LinkedHashMap<>();
}
