package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * Stand-in for Google Mobile Ads' internal interstitial ad (play-services-ads, which no registry
 * here serves), under the internal name the app's code uses: the InterstitialAd that a load
 * delivers.
 */
public final class zzbmj extends InterstitialAd {
}
