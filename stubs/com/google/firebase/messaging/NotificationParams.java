// Stand-in for Firebase Messaging's NotificationParams: the notification keys of a message
// bundle ("gcm.n.<key>", or the older "gcm.notification.<key>").
package com.google.firebase.messaging;

import android.os.Bundle;

public class NotificationParams {
    private final Bundle bundle;

    public NotificationParams(Bundle bundle) {
        this.bundle = new Bundle(bundle);
    }

    /** True when the bundle carries a notification part ("gcm.n.e" = "1"). */
    public static boolean isNotification(Bundle bundle) {
        return "1".equals(bundle.getString("gcm.n.e")) || "1".equals(bundle.getString("gcm.notification.e"));
    }

    public String getString(String key) {
        String value = bundle.getString(key);
        return value != null || !key.startsWith("gcm.n.") ? value : bundle.getString("gcm.notification." + key.substring("gcm.n.".length()));
    }
}
