package app.schedule;

import com.google.firebase.auth.FirebaseAuth;

import java.util.HashMap;

/**
 * The signed-in user's call fields in the database (users/UID: callingNumber, state, type,
 * roomName), which the ringing screen and the push handlers clear when a call ends.
 */
public abstract class RemoteCallState {
    public static final int IDLE = 0;

    static {
        new HashMap<>();
    }

    public static void clearCallState() {
        String uid = FirebaseAuth.getInstance().getUid();
        // With no signed-in user there is no node to reset.
        if (uid != null) {
            com.google.firebase.database.DatabaseReference ref = com.google.firebase.database.FirebaseDatabase.getInstance().getReference("users/".concat(uid));
            HashMap map = new HashMap<>();
            // All four call fields are reset to empty strings.
            map.put("callingNumber", "");
            map.put("state", "");
            map.put("type", "");
            map.put("roomName", "");
            ref.updateChildren(map, null);
        }
    }
}
