// Stand-in for Realtime Database's DataSnapshot: a copy of the tree at one location. The app
// also reads its indexedNode and reference fields directly.
package com.google.firebase.database;

import com.google.firebase.database.snapshot.ChildKey;
import com.google.firebase.database.snapshot.IndexedNode;

import com.google.firebase.database.core.utilities.encoding.CustomClassMapper;

public class DataSnapshot {
    public final IndexedNode indexedNode;
    public final DatabaseReference reference;

    public DataSnapshot(DatabaseReference reference, IndexedNode indexedNode) {
        this.reference = reference;
        this.indexedNode = indexedNode;
    }

    public String getKey() {
        return reference.getKey();
    }

    public boolean exists() {
        return indexedNode.node.getValue() != null;
    }

    public Object getValue() {
        return indexedNode.node.getValue();
    }

    public <T> T getValue(Class<T> valueType) {
        return CustomClassMapper.convert(indexedNode.node.getValue(), valueType);
    }

    public DataSnapshot child(String path) {
        return new DataSnapshot(reference.child(path), IndexedNode.from(indexedNode.node.getChild(path)));
    }

    /**
     * Built over one node iterator taken now, so the children can be walked only once, whereas
     * Realtime Database's getChildren() can be walked again.
     */
    public Iterable<DataSnapshot> getChildren() {
        return new SnapshotChildren(this, indexedNode.iterator());
    }

    @Override
    public String toString() {
        return "DataSnapshot { key = " + getKey() + ", value = " + getValue() + " }";
    }
}
