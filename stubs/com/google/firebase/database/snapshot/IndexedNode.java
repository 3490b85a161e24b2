// Stand-in for Realtime Database's IndexedNode: a node with its children in key order (integer
// keys first, by value, then the others by name). The app reads its node field directly.
package com.google.firebase.database.snapshot;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class IndexedNode implements Iterable<NamedNode> {
    public final Node node;

    private IndexedNode(Node node) {
        this.node = node;
    }

    public static IndexedNode from(Node node) {
        return new IndexedNode(node);
    }

    @Override
    public Iterator<NamedNode> iterator() {
        List<NamedNode> children = new ArrayList<>();
        if (node.getValue() instanceof Map) {
            for (Object key : ((Map<?, ?>) node.getValue()).keySet()) {
                ChildKey childKey = new ChildKey((String) key);
                children.add(new NamedNode(childKey, node.getImmediateChild(childKey)));
            }
        }
        children.sort(Comparator.comparing((NamedNode child) -> !child.getName().asString().matches("-?[0-9]{1,9}"))
                .thenComparing(child -> child.getName().asString().matches("-?[0-9]{1,9}") ? Integer.parseInt(child.getName().asString()) : 0)
                .thenComparing(child -> child.getName().asString()));
        return children.iterator();
    }
}
