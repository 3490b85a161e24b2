package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.internal.ads.zzbmj;

/**
 * Stand-in for Google Mobile Ads' InterstitialAd (play-services-ads, which no registry here
 * serves): loads and shows as FullScreenAd says.
 */
public abstract class InterstitialAd extends FullScreenAd {
    public static void load(Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback loadCallback) {
        deliver(context, loadCallback, new zzbmj());
    }

    public void show(Activity activity) {
        showOnce(() -> {
        });
    }
}
