// Stand-in for Firebase Messaging's FirebaseMessagingRegistrar: its component factory, under the
// name the app's merged component code calls.
package com.google.firebase.messaging;

import com.google.firebase.components.ComponentContainer;

public class FirebaseMessagingRegistrar {
    public static Object a(ComponentContainer container) {
        return FirebaseMessaging.getInstance();
    }
}
