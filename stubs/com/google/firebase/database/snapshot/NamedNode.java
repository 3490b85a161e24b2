// Stand-in for Realtime Database's NamedNode: a child key with its node.
package com.google.firebase.database.snapshot;

public class NamedNode {
    private final ChildKey name;
    private final Node node;

    public NamedNode(ChildKey name, Node node) {
        this.name = name;
        this.node = node;
    }

    public ChildKey getName() {
        return name;
    }

    public Node getNode() {
        return node;
    }
}
