package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for Google Mobile Ads' MobileAds (play-services-ads, which no registry here serves):
 * starts the SDK and holds the request configuration for this process.
 */
public final class MobileAds {
    private static final Object lock = new Object();
    private static RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().build();
    private static boolean initialized;

    private MobileAds() {
    }

    public static void initialize(Context context) {
        synchronized (lock) {
            initialized = true;
        }
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        synchronized (lock) {
            requestConfiguration = configuration;
        }
    }

    public static RequestConfiguration getRequestConfiguration() {
        synchronized (lock) {
            return requestConfiguration;
        }
    }
}
