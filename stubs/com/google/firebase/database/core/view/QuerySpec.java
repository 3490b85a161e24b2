// Stand-in for Realtime Database's QuerySpec: the location a listener watches, and an equality
// filter on one child of its children (the stand-in has no ordering or limits).
package com.google.firebase.database.core.view;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class QuerySpec {
    public final String path;
    public final String child;
    public final Object value;

    public QuerySpec(String path, String child, Object value) {
        this.path = path;
        this.child = child;
        this.value = value;
    }

    /** The children whose child equals the value when the query filters, else the whole node. */
    public Object select(Object node) {
        if (child == null || !(node instanceof Map)) {
            return node;
        }
        Map<String, Object> matches = new HashMap<>();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) node).entrySet()) {
            if (entry.getValue() instanceof Map && Objects.equals(((Map<?, ?>) entry.getValue()).get(child), value)) {
                matches.put((String) entry.getKey(), entry.getValue());
            }
        }
        return matches.isEmpty() ? null : matches;
    }
}
