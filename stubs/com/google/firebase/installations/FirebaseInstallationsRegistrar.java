// Stand-in for Firebase's FirebaseInstallationsRegistrar: createComponent is its component factory.
package com.google.firebase.installations;

import com.google.firebase.components.ComponentContainer;

public class FirebaseInstallationsRegistrar {
    public static Object createComponent(ComponentContainer container) {
        return FirebaseInstallations.getInstance();
    }
}
