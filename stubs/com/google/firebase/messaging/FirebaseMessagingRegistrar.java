// Stand-in for Firebase Messaging's FirebaseMessagingRegistrar: createComponent is its component
// factory.
package com.google.firebase.messaging;

import com.google.firebase.components.ComponentContainer;

public class FirebaseMessagingRegistrar {
    public static Object createComponent(ComponentContainer container) {
        return FirebaseMessaging.getInstance();
    }
}
