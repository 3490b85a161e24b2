package utils;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;

import preferences.AppPreferences;

/**
 * Joins this device to the signed-in user's record: the push token, kept in the preferences when
 * it arrives, is written under users/<uid>, also when it arrived before the sign-in.
 */
public final class FirebaseUtils {
    private FirebaseUtils() {
    }

    public static void initialize() {
        String uid = FirebaseAuth.getInstance().getUid();
        String token = AppPreferences.getInstance().getString("push_token");
        if (uid != null && !token.isEmpty()) {
            FirebaseDatabase.getInstance().getReference("users/" + uid).child("pushToken").setValue(token);
        }
    }
}
