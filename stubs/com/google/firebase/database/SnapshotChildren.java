// Stand-in for the children Iterable that Realtime Database's DataSnapshot.getChildren() returns:
// each named child node becomes a DataSnapshot.
package com.google.firebase.database;

import com.google.firebase.database.snapshot.IndexedNode;
import com.google.firebase.database.snapshot.NamedNode;

import java.util.Iterator;

public class SnapshotChildren implements Iterable<DataSnapshot> {
    private final DataSnapshot snapshot;
    private final Iterator<NamedNode> iterator;

    public SnapshotChildren(DataSnapshot snapshot, Iterator<NamedNode> iterator) {
        this.snapshot = snapshot;
        this.iterator = iterator;
    }

    @Override
    public Iterator<DataSnapshot> iterator() {
        return new Iterator<DataSnapshot>() {
            @Override
            public boolean hasNext() {
                return iterator.hasNext();
            }

            @Override
            public DataSnapshot next() {
                NamedNode child = iterator.next();
                return new DataSnapshot(snapshot.reference.child(child.getName().asString()), IndexedNode.from(child.getNode()));
            }
        };
    }
}
