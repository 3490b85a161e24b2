// Stand-in for Firebase Messaging's RemoteMessage: the message's bundle, its data (every extra
// that is not an FCM key) and its notification part. The app also reads the bundle and the
// cached notification directly.
package com.google.firebase.messaging;

import android.os.Bundle;

import androidx.collection.ArrayMap;

import java.util.Map;

public class RemoteMessage {
    public final Bundle bundle;
    public Notification notification;
    private Map<String, String> data;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    public Map<String, String> getData() {
        if (data == null) {
            ArrayMap<String, String> map = new ArrayMap<>();
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                boolean fcmKey = key.startsWith("google.") || key.startsWith("gcm.") || key.equals("from") || key.equals("message_type") || key.equals("collapse_key");
                if (value instanceof String && !fcmKey) {
                    map.put(key, (String) value);
                }
            }
            data = map;
        }
        return data;
    }

    public Notification getNotification() {
        if (notification == null && NotificationParams.isNotification(bundle)) {
            notification = new Notification(new NotificationParams(bundle));
        }
        return notification;
    }

    /**
     * Only the title and body are kept in this stub, unlike Firebase's Notification, which also
     * exposes fields such as the icon, image URL, channel id and localization keys.
     */
    public static class Notification {
        private final String title;
        private final String body;

        public Notification(NotificationParams params) {
            this.title = params.getString("gcm.n.title");
            this.body = params.getString("gcm.n.body");
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
