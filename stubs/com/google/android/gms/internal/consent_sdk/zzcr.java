package com.google.android.gms.internal.consent_sdk;

import android.os.Looper;

/**
 * Stand-in for the User Messaging Platform's internal thread check (user-messaging-platform, which
 * no registry here serves), under the internal name the app's code uses: zza() fails off the main
 * thread.
 */
public final class zzcr {
    private zzcr() {
    }

    public static void zza() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Method must be called on the main thread.");
        }
    }
}
