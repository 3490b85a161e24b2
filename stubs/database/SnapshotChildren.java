// Stand-in for the children Iterable of Realtime Database's DataSnapshot.getChildren(), under
// the name the app's inlined code uses: each named child node becomes a DataSnapshot.
package database;

import com.google.firebase.database.DataSnapshot;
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
