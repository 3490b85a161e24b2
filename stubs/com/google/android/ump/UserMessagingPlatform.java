package com.google.android.ump;

/**
 * Stand-in for the User Messaging Platform's UserMessagingPlatform (user-messaging-platform, which
 * no registry here serves): the listeners of a consent-form load.
 */
public final class UserMessagingPlatform {
    private UserMessagingPlatform() {
    }

    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm consentForm);
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError formError);
    }
}
