package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for Google Mobile Ads' MobileAds (play-services-ads, which no registry here serves):
 * the SDK's start and the request configuration for this process.
 */
public final class MobileAds {
    private MobileAds() {
    }

    // No ad server is reached here, so there is nothing to start: loads work without it.
    public static void initialize(Context context) {
    }

    // Nor does any request reach one, so test devices change nothing here.
    public static void setRequestConfiguration(RequestConfiguration configuration) {
    }
}
