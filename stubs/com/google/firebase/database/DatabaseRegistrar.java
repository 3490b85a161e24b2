// Stand-in for Realtime Database's DatabaseRegistrar: its component factory, under the name the
// app's merged component code calls.
package com.google.firebase.database;

import components.ItemSource;

public class DatabaseRegistrar {
    public static Object a(ItemSource container) {
        return FirebaseDatabase.getInstance();
    }
}
