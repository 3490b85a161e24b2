// Stand-in for Firebase Auth's FirebaseAuth. The signed-in user comes from a setting: the system
// properties "firebase.auth.uid" and "firebase.auth.phoneNumber" (set by a test, by -D on the
// start command, or by a successful phone or custom-token sign-in). No uid means no signed-in user.
package com.google.firebase.auth;

import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.concurrent.Executor;

import com.google.firebase.auth.internal.InternalAuthProvider;

public class FirebaseAuth implements InternalAuthProvider {
    public static final String UID_PROPERTY = "firebase.auth.uid";
    public static final String PHONE_PROPERTY = "firebase.auth.phoneNumber";

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    /** The default executor of phone-verification callbacks. */
    public final Executor callbackExecutor = TaskExecutors.MAIN_THREAD;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        String uid = System.getProperty(UID_PROPERTY);
        return uid == null || uid.isEmpty() ? null : new FirebaseUser(uid, System.getProperty(PHONE_PROPERTY));
    }

    @androidx.annotation.Nullable
    public String getUid() {
        FirebaseUser user = getCurrentUser();
        return user == null ? null : user.getUid();
    }

    /** The ID token of the signed-in user; fails when no user is signed in. */
    public Task<GetTokenResult> getAccessToken(boolean forceRefresh) {
        FirebaseUser user = getCurrentUser();
        if (user == null) {
            return Tasks.forException(new FirebaseAuthException("ERROR_NO_SIGNED_IN_USER", "There is no signed-in user."));
        }
        return Tasks.forResult(new GetTokenResult("id-token:" + user.getUid()));
    }

    /** Signs in with a phone credential whose code matches the one sent for its verification. */
    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        String phoneNumber = credential instanceof PhoneAuthCredential ? PhoneAuthProvider.verify((PhoneAuthCredential) credential) : null;
        if (phoneNumber == null) {
            return Tasks.forException(new FirebaseAuthException("ERROR_INVALID_VERIFICATION_CODE", "The SMS verification code is invalid."));
        }
        String uid = System.getProperty(UID_PROPERTY);
        if (uid == null || uid.isEmpty()) {
            uid = UUID.randomUUID().toString().replace("-", "").substring(0, 28);
            System.setProperty(UID_PROPERTY, uid);
        }
        System.setProperty(PHONE_PROPERTY, phoneNumber);
        return Tasks.forResult(new AuthResult(getCurrentUser()));
    }

    /** Signs in the user that a custom token of the backend (LocalBackend) names, with its number. */
    public Task<AuthResult> signInWithCustomToken(String token) {
        try {
            JSONObject claims = new JSONObject(new String(Base64.decode(token.split("\\.")[1], Base64.URL_SAFE), StandardCharsets.UTF_8));
            System.setProperty(UID_PROPERTY, claims.getString("uid"));
            System.setProperty(PHONE_PROPERTY, claims.getString("phone_number"));
        } catch (JSONException | RuntimeException e) {
            return Tasks.forException(new FirebaseAuthException("ERROR_INVALID_CUSTOM_TOKEN", "The custom token format is incorrect."));
        }
        return Tasks.forResult(new AuthResult(getCurrentUser()));
    }
}
