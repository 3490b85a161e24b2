package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.UserMessagingPlatform;

/**
 * Stand-in for the User Messaging Platform's internal consent-form loader (user-messaging-platform,
 * which no registry here serves), under the internal names the app's code uses: zzb loads the
 * consent form, zze shows the privacy-options form. A form is dismissed as soon as it shows; the
 * consent form records consent as obtained when consent is required.
 */
public final class zzbn {
    private final SharedPreferences settings;

    zzbn(SharedPreferences settings) {
        this.settings = settings;
    }

    public void zzb(UserMessagingPlatform.OnConsentFormLoadSuccessListener onConsentFormLoadSuccessListener,
            UserMessagingPlatform.OnConsentFormLoadFailureListener onConsentFormLoadFailureListener) {
        ConsentForm form = (activity, onConsentFormDismissedListener) -> {
            if (settings.getBoolean("consent_required", false)) {
                settings.edit().putBoolean("consent_obtained", true).commit();
            }
            new Handler(Looper.getMainLooper()).post(() -> onConsentFormDismissedListener.onConsentFormDismissed(null));
        };
        new Handler(Looper.getMainLooper()).post(() -> onConsentFormLoadSuccessListener.onConsentFormLoadSuccess(form));
    }

    public void zze(Activity activity, ConsentForm.OnConsentFormDismissedListener onConsentFormDismissedListener) {
        new Handler(Looper.getMainLooper()).post(() -> onConsentFormDismissedListener.onConsentFormDismissed(null));
    }
}
