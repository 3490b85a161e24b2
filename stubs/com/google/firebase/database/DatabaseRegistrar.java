// Stand-in for Realtime Database's DatabaseRegistrar: createComponent is its component factory.
package com.google.firebase.database;

import com.google.firebase.components.ComponentContainer;

public class DatabaseRegistrar {
    public static Object createComponent(ComponentContainer container) {
        return FirebaseDatabase.getInstance();
    }
}
