package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.UserMessagingPlatform;

/**
 * Stand-in for the User Messaging Platform's internal load-success listener
 * (user-messaging-platform, which no registry here serves), under the internal name the app's code
 * uses: shows the loaded consent form over the activity.
 */
public final class zzbl implements UserMessagingPlatform.OnConsentFormLoadSuccessListener {
    private final Activity activity;
    private final ConsentForm.OnConsentFormDismissedListener onConsentFormDismissedListener;

    public zzbl(Activity activity, ConsentForm.OnConsentFormDismissedListener onConsentFormDismissedListener) {
        this.activity = activity;
        this.onConsentFormDismissedListener = onConsentFormDismissedListener;
    }

    @Override
    public void onConsentFormLoadSuccess(ConsentForm consentForm) {
        consentForm.show(activity, onConsentFormDismissedListener);
    }
}
