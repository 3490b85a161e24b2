// Stand-in for Realtime Database's Node: one value of the tree (a leaf, a map of children, or
// null for an empty location), copied out of the tree when a snapshot is taken.
package com.google.firebase.database.snapshot;

import java.util.Map;

public class Node {
    private final Object value;

    public Node(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

    public Node getImmediateChild(ChildKey key) {
        return new Node(value instanceof Map ? ((Map<?, ?>) value).get(key.asString()) : null);
    }

    public Node getChild(String path) {
        Node node = this;
        for (String key : path.split("/")) {
            if (!key.isEmpty()) {
                node = node.getImmediateChild(new ChildKey(key));
            }
        }
        return node;
    }
}
