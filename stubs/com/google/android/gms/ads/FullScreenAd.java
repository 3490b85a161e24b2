package com.google.android.gms.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

/**
 * Part of the stand-in for Google Mobile Ads (play-services-ads, which no registry here serves):
 * what its full-screen ads (app-open, interstitial, rewarded) share. A load answers on the main
 * thread: it fails with "no fill" while the app's SharedPreferences "ads_stand_in" hold
 * fail_loads = true, and otherwise delivers the ad. An ad shows once: show() reports it shown,
 * then dismissed; a second show() reports a failure.
 */
public abstract class FullScreenAd {
    private FullScreenContentCallback fullScreenContentCallback;
    private boolean shown;

    protected static SharedPreferences settings(Context context) {
        return context.getSharedPreferences("ads_stand_in", Context.MODE_PRIVATE);
    }

    protected static <AdT> void deliver(Context context, AdLoadCallback<AdT> loadCallback, AdT ad) {
        boolean fail = settings(context).getBoolean("fail_loads", false);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fail) {
                loadCallback.onAdFailedToLoad(new LoadAdError(3, "No fill.", "com.google.android.gms.ads"));
            } else {
                loadCallback.onAdLoaded(ad);
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.fullScreenContentCallback = callback;
    }

    /** Shows the ad; whileShown runs between its shown and dismissed reports. */
    protected void showOnce(Runnable whileShown) {
        boolean shownBefore = shown;
        shown = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (shownBefore) {
                if (fullScreenContentCallback != null) {
                    fullScreenContentCallback.onAdFailedToShowFullScreenContent(new AdError(1, "The ad has already been shown.", "com.google.android.gms.ads"));
                }
                return;
            }
            if (fullScreenContentCallback != null) {
                fullScreenContentCallback.onAdShowedFullScreenContent();
            }
            whileShown.run();
            if (fullScreenContentCallback != null) {
                fullScreenContentCallback.onAdDismissedFullScreenContent();
            }
        });
    }
}
