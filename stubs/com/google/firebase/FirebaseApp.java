// Stand-in for Firebase's FirebaseApp (firebase-common): the default app, holding the
// application context. It is created on first use from the running application.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private static FirebaseApp instance;

    /** The application context (read by the app's Storage code). */
    public final Context context;

    private FirebaseApp(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized FirebaseApp getInstance() {
        if (instance == null) {
            try {
                Object application = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
                if (application != null) {
                    instance = new FirebaseApp((Context) application);
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Default FirebaseApp is not initialized in this process.", e);
            }
            if (instance == null) {
                throw new IllegalStateException("Default FirebaseApp is not initialized in this process.");
            }
        }
        return instance;
    }

    /** The app's key for its persisted state. */
    public String getPersistenceKey() {
        return "[DEFAULT]";
    }

    /** The stand-in's app is never deleted, so it is always active. */
    public void ensureActive() {
    }
}
