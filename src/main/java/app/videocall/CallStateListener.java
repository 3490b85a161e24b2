/*
 * Mirrors a room's Firebase state value into the owning CallViewModel's callState as a CallState;
 * CallViewModel.hangUp detaches it from the room's state child.
 */
package app.videocall;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import sk.talberel.videocall.models.CallState;
import kotlin.jvm.internal.Intrinsics;

public final class CallStateListener implements ValueEventListener {
    public final CallViewModel owner;

    public CallStateListener(CallViewModel callViewModel) {
        this.owner = callViewModel;
    }

    @Override
    public final void onDataChange(DataSnapshot dataSnapshot) {
        String value = (String) com.google.firebase.database.core.utilities.encoding.CustomClassMapper.convert(dataSnapshot.indexedNode.node.getValue(), String.class);
        // A missing or null value becomes an empty string before the lookup.
        String stateName = value == null ? "" : value;
        this.owner.callState.postValue(CallState.Companion.fromValue(stateName));
    }

    @Override
    public final void onCancelled(DatabaseError error) {
        // Cancellation only checks that the error is non-null; callState keeps its last value.
        Intrinsics.checkNotNullParameter(error, "error");
    }
}
