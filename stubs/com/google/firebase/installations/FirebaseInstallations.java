// Stand-in for Firebase's FirebaseInstallations: the one installation of the app in this process.
package com.google.firebase.installations;

public class FirebaseInstallations {
    private static final FirebaseInstallations INSTANCE = new FirebaseInstallations();

    public static FirebaseInstallations getInstance() {
        return INSTANCE;
    }
}
