// Stand-in for Firebase Messaging's FirebaseMessagingRegistrar: its component factory, under the
// name the app's merged component code calls.
package com.google.firebase.messaging;

import components.ItemSource;

public class FirebaseMessagingRegistrar {
    public static Object a(ItemSource container) {
        return FirebaseMessaging.getInstance();
    }
}
