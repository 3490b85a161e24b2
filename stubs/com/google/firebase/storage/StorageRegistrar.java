// Stand-in for Firebase Storage's StorageRegistrar: its component factory, under the name the
// app's merged component code calls.
package com.google.firebase.storage;

import com.google.firebase.components.ComponentContainer;

public class StorageRegistrar {
    public static Object a(StorageRegistrar registrar, ComponentContainer container) {
        return FirebaseStorage.getInstance();
    }
}
