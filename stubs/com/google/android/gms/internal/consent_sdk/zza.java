package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;

/**
 * Stand-in for the User Messaging Platform's internal entry point (user-messaging-platform, which no
 * registry here serves), under the internal names the app's code uses: zza(Context) gives the
 * consent information (zzb()) and the consent-form loader (zzc()). Consent is not required unless
 * the app's SharedPreferences "consent_stand_in" hold consent_required = true; then ads may be
 * requested only once a consent form has been shown (it records consent_obtained = true there).
 */
public final class zza implements ConsentInformation {
    private final SharedPreferences settings;

    private zza(Context context) {
        this.settings = context.getSharedPreferences("consent_stand_in", Context.MODE_PRIVATE);
    }

    public static zza zza(Context context) {
        Context applicationContext = context.getApplicationContext();
        return new zza(applicationContext == null ? context : applicationContext);
    }

    public ConsentInformation zzb() {
        return this;
    }

    public zzbn zzc() {
        return new zzbn(settings);
    }

    @Override
    public boolean canRequestAds() {
        return !settings.getBoolean("consent_required", false) || settings.getBoolean("consent_obtained", false);
    }

    @Override
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            OnConsentInfoUpdateSuccessListener onConsentInfoUpdateSuccessListener,
            OnConsentInfoUpdateFailureListener onConsentInfoUpdateFailureListener) {
        new Handler(Looper.getMainLooper()).post(onConsentInfoUpdateSuccessListener::onConsentInfoUpdateSuccess);
    }
}
