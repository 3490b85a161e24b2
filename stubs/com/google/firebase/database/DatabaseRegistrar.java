// Stand-in for Realtime Database's DatabaseRegistrar: its component factory, under the name the
// app's merged component code calls.
package com.google.firebase.database;

import com.google.firebase.components.ComponentContainer;

public class DatabaseRegistrar {
    public static Object a(ComponentContainer container) {
        return FirebaseDatabase.getInstance();
    }
}
