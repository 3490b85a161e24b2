// Stand-in for Firebase's FirebaseInstallationsRegistrar: its component factory, under the name
// the app's merged component code calls.
package com.google.firebase.installations;

import components.ItemSource;

public class FirebaseInstallationsRegistrar {
    public static Object a(ItemSource container) {
        return FirebaseInstallations.getInstance();
    }
}
