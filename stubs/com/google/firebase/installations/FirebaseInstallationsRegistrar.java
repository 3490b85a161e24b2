// Stand-in for Firebase's FirebaseInstallationsRegistrar: its component factory, under the name
// the app's merged component code calls.
package com.google.firebase.installations;

import com.google.firebase.components.ComponentContainer;

public class FirebaseInstallationsRegistrar {
    public static Object a(ComponentContainer container) {
        return FirebaseInstallations.getInstance();
    }
}
