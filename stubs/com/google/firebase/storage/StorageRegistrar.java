// Stand-in for Firebase Storage's StorageRegistrar: createComponent is its component factory.
package com.google.firebase.storage;

import com.google.firebase.components.ComponentContainer;

public class StorageRegistrar {
    public static Object createComponent(StorageRegistrar registrar, ComponentContainer container) {
        return FirebaseStorage.getInstance();
    }
}
