package com.google.android.gms.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.internal.ads.zzbsn;

/**
 * Stand-in for Google Mobile Ads' AdLoader (play-services-ads, which no registry here serves): loads
 * native ads. A load answers on the main thread: nothing arrives while the app's SharedPreferences
 * "ads_stand_in" hold fail_loads = true, and otherwise each ad goes to the native-ad listener,
 * with the headline, body and call to action that those preferences hold as native_headline,
 * native_body and native_call_to_action.
 */
public final class AdLoader {
    private final Context context;
    private final NativeAd.OnNativeAdLoadedListener nativeAdListener;

    private AdLoader(Builder builder) {
        this.context = builder.context;
        this.nativeAdListener = builder.nativeAdListener;
    }

    public void loadAds(AdRequest adRequest, int maxNumberOfAds) {
        SharedPreferences settings = context.getSharedPreferences("ads_stand_in", Context.MODE_PRIVATE);
        boolean fail = settings.getBoolean("fail_loads", false);
        new Handler(Looper.getMainLooper()).post(() -> {
            for (int i = 0; !fail && i < maxNumberOfAds; i++) {
                nativeAdListener.onNativeAdLoaded(new zzbsn(settings.getString("native_headline", null),
                        settings.getString("native_body", null), settings.getString("native_call_to_action", null)));
            }
        });
    }

    public static final class Builder {
        private final Context context;
        private NativeAd.OnNativeAdLoadedListener nativeAdListener;

        public Builder(Context context, String adUnitId) {
            this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            this.nativeAdListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
