package com.google.android.ump;

import android.content.Context;

import com.google.android.gms.internal.consent_sdk.zza;

/**
 * Stand-in for the User Messaging Platform's UserMessagingPlatform (user-messaging-platform, which
 * no registry here serves): the consent information and the listeners of a consent-form load.
 */
public final class UserMessagingPlatform {
    private UserMessagingPlatform() {
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return zza.zza(context).zzb();
    }

    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm consentForm);
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError formError);
    }
}
