// Stand-in for the app's Cloud Functions backend: each callable is answered on this machine from
// its input, the signed-in user and the Realtime Database stand-in. Every answer has the shape
// {status, message, data}. Each call is recorded in calls. An unknown name fails with NOT_FOUND,
// as a callable that does not exist does.
package com.google.firebase.functions;

import android.util.Base64;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.FirebaseDatabase;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class LocalBackend {
    /** At most this many verification SMS to one number within SMS_WINDOW_MILLIS. */
    public static final int SMS_LIMIT = 3;
    public static final long SMS_WINDOW_MILLIS = 24L * 60 * 60 * 1000;
    /** A Twilio access token's lifetime, Twilio's default; a call may last as long as its token. */
    public static final long TOKEN_TTL_SECONDS = 3600;

    /** Every call made, in order: {name, data as plain Java values, caller uid}. */
    public static final List<Object[]> calls = Collections.synchronizedList(new ArrayList<>());

    private LocalBackend() {
    }

    static Object call(String name, Object data, String uid) throws FirebaseFunctionsException {
        Object input = plain(data);
        calls.add(new Object[]{name, input, uid});
        Map<?, ?> args = input instanceof Map ? (Map<?, ?>) input : Collections.emptyMap();
        FirebaseDatabase database = FirebaseDatabase.getInstance();
        long now = System.currentTimeMillis();
        switch (name) {
            case "app-data": {
                Object appData = read(database, "appData");
                return answer(appData instanceof Map ? appData : new HashMap<>());
            }
            case "getTwilioAccessToken": {
                signedIn(uid);
                String identity = string(args, "identity");
                String room = string(args, "room");
                Map<String, Object> claims = new HashMap<>();
                claims.put("identity", identity);
                claims.put("room", room);
                claims.put("uid", uid);
                claims.put("iat", now / 1000);
                claims.put("exp", now / 1000 + TOKEN_TTL_SECONDS);
                // Twilio's access tokens are HS256-signed JWTs with identity and room under a
                // grants claim; this one has no signature and keeps them as top-level claims.
                String token = base64("{\"alg\":\"none\",\"typ\":\"JWT\"}") + "." + base64(new JSONObject(claims).toString()) + ".";
                Map<String, Object> issued = new HashMap<>();
                issued.put("token", token);
                issued.put("ttl", (Long) claims.get("exp") - (Long) claims.get("iat"));
                return answer(issued);
            }
            case "sendCallNotification": {
                signedIn(uid);
                String uuid = string(args, "uuid");
                Map<String, Object> notification = new HashMap<>();
                notification.put("uuid", uuid);
                notification.put("action", string(args, "action"));
                notification.put("from", args.get("from"));
                notification.put("room", args.get("room"));
                notification.put("timestamp", now);
                Object to = args.get("to");
                List<?> recipients = to instanceof List ? (List<?>) to : to == null ? Collections.emptyList() : Collections.singletonList(to);
                for (Object recipient : recipients) {
                    database.getReference("callNotifications").child(String.valueOf(recipient)).child(uuid).setValue(notification);
                }
                return answer(Collections.singletonMap("sent", recipients.size()));
            }
            case "deleteUser": {
                signedIn(uid);
                String target = string(args, "uid");
                if (!target.equals(uid)) {
                    throw new FirebaseFunctionsException("Only the signed-in user can be deleted.", FirebaseFunctionsException.Code.PERMISSION_DENIED);
                }
                database.getReference("users").child(uid).removeValue();
                System.clearProperty(FirebaseAuth.UID_PROPERTY);
                System.clearProperty(FirebaseAuth.PHONE_PROPERTY);
                return answer(Collections.singletonMap("uid", uid));
            }
            case "can-send-verification-sms": {
                String phoneNumber = string(args, "phone_number");
                Object sent = read(database, "verificationSms/" + phoneNumber);
                int recent = 0;
                if (sent instanceof Map) {
                    for (Object sms : ((Map<?, ?>) sent).values()) {
                        Object at = sms instanceof Map ? ((Map<?, ?>) sms).get("timestamp") : null;
                        if (at instanceof Long && now - (Long) at < SMS_WINDOW_MILLIS) {
                            recent++;
                        }
                    }
                }
                return answer(Collections.singletonMap("can_send", recent < SMS_LIMIT));
            }
            case "send-euro-sms": {
                String phoneNumber = string(args, "phone_number");
                Map<String, Object> sms = new HashMap<>();
                sms.put("code", string(args, "code"));
                sms.put("timestamp", now);
                database.getReference("verificationSms").child(phoneNumber).child(now + "-" + UUID.randomUUID().toString().substring(0, 8)).setValue(sms);
                // A custom token (unsigned here) that signs in the caller, or a new user, with the number.
                Map<String, Object> claims = new HashMap<>();
                claims.put("uid", uid != null ? uid : UUID.randomUUID().toString().replace("-", "").substring(0, 28));
                claims.put("phone_number", phoneNumber);
                Map<String, Object> sent = new HashMap<>();
                sent.put("phone_number", phoneNumber);
                // A Firebase Admin custom token also carries iss, sub, aud, iat and exp, and puts
                // extra claims such as phone_number under a claims key; this one holds only uid
                // and phone_number at the top.
                sent.put("token", base64("{\"alg\":\"none\",\"typ\":\"JWT\"}") + "." + base64(new JSONObject(claims).toString()) + ".");
                return answer(sent);
            }
            default:
                throw new FirebaseFunctionsException("NOT_FOUND", FirebaseFunctionsException.Code.NOT_FOUND);
        }
    }

    private static Map<String, Object> answer(Object data) {
        Map<String, Object> answer = new HashMap<>();
        answer.put("status", "ok");
        answer.put("message", "");
        answer.put("data", data);
        return answer;
    }

    private static void signedIn(String uid) throws FirebaseFunctionsException {
        if (uid == null) {
            throw new FirebaseFunctionsException("The function must be called while authenticated.", FirebaseFunctionsException.Code.UNAUTHENTICATED);
        }
    }

    private static String string(Map<?, ?> args, String key) throws FirebaseFunctionsException {
        Object value = args.get(key);
        if (!(value instanceof String) || ((String) value).isEmpty()) {
            throw new FirebaseFunctionsException("Missing argument: " + key, FirebaseFunctionsException.Code.INVALID_ARGUMENT);
        }
        return (String) value;
    }

    private static Object read(FirebaseDatabase database, String path) {
        DataSnapshot snapshot = database.getReference(path).get().getResult();
        return snapshot.getValue();
    }

    private static String base64(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }

    /** The call's data as JSON-like Java values, as the callable protocol carries it. */
    private static Object plain(Object value) {
        if (value == null || value == JSONObject.NULL || value instanceof String || value instanceof Number || value instanceof Boolean) {
            return value == JSONObject.NULL ? null : value;
        }
        if (value instanceof JSONObject) {
            Map<String, Object> map = new HashMap<>();
            for (Iterator<String> keys = ((JSONObject) value).keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, plain(((JSONObject) value).opt(key)));
            }
            return map;
        }
        if (value instanceof JSONArray) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < ((JSONArray) value).length(); i++) {
                list.add(plain(((JSONArray) value).opt(i)));
            }
            return list;
        }
        if (value instanceof Map) {
            Map<String, Object> map = new HashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                // Non-String keys are turned into strings here, whereas the Firebase Functions
                // client's serializer rejects them with an IllegalArgumentException.
                map.put(String.valueOf(entry.getKey()), plain(entry.getValue()));
            }
            return map;
        }
        if (value instanceof Collection) {
            List<Object> list = new ArrayList<>();
            for (Object item : (Collection<?>) value) {
                list.add(plain(item));
            }
            return list;
        }
        throw new IllegalArgumentException("Object cannot be encoded in JSON: " + value);
    }
}
