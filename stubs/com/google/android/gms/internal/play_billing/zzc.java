package com.google.android.gms.internal.play_billing;

import android.util.Log;

/**
 * Stand-in for Play Billing's internal logger (com.android.billingclient:billing, which no registry
 * here serves), under the internal names the app's code uses: zzn(tag, message) logs a warning.
 */
public final class zzc {
    private zzc() {
    }

    public static void zzn(String tag, String message) {
        Log.w(tag, message);
    }
}
