package com.google.android.gms.internal.consent_sdk;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

/**
 * Stand-in for the User Messaging Platform's internal load-failure listener
 * (user-messaging-platform, which no registry here serves), under the internal name the app's code
 * uses: a form that fails to load counts as dismissed with its error.
 */
public final class zzbm implements UserMessagingPlatform.OnConsentFormLoadFailureListener {
    private final ConsentForm.OnConsentFormDismissedListener onConsentFormDismissedListener;

    public zzbm(ConsentForm.OnConsentFormDismissedListener onConsentFormDismissedListener) {
        this.onConsentFormDismissedListener = onConsentFormDismissedListener;
    }

    @Override
    public void onConsentFormLoadFailure(FormError formError) {
        onConsentFormDismissedListener.onConsentFormDismissed(formError);
    }
}
