// Stand-in for Firebase Storage's StorageRegistrar: its component factory, under the name the
// app's merged component code calls.
package com.google.firebase.storage;

import components.ItemSource;

public class StorageRegistrar {
    public static Object a(StorageRegistrar registrar, ItemSource container) {
        return FirebaseStorage.getInstance();
    }
}
