package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.internal.ads.zzbwz;

/**
 * Stand-in for Google Mobile Ads' RewardedAd (play-services-ads, which no registry here serves). A
 * load answers on the main thread: it fails with "no fill" while the app's SharedPreferences
 * "ads_stand_in" hold fail_loads = true, and otherwise delivers an ad whose reward amount is
 * reward_amount there (1 when unset). An ad shows once: show() reports it shown, grants the
 * reward, then reports it dismissed; a second show() reports a failure.
 */
public class RewardedAd {
    private final int rewardAmount;
    private FullScreenContentCallback fullScreenContentCallback;
    private boolean shown;

    private RewardedAd(int rewardAmount) {
        this.rewardAmount = rewardAmount;
    }

    public static void load(Context context, String adUnitId, AdRequest adRequest, RewardedAdLoadCallback loadCallback) {
        SharedPreferences settings = context.getSharedPreferences("ads_stand_in", Context.MODE_PRIVATE);
        boolean fail = settings.getBoolean("fail_loads", false);
        int rewardAmount = settings.getInt("reward_amount", 1);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fail) {
                loadCallback.onAdFailedToLoad(new LoadAdError(3, "No fill.", "com.google.android.gms.ads"));
            } else {
                loadCallback.onAdLoaded(new RewardedAd(rewardAmount));
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.fullScreenContentCallback = callback;
    }

    public void show(Activity activity, OnUserEarnedRewardListener rewardListener) {
        boolean shownBefore = shown;
        shown = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            FullScreenContentCallback callback = fullScreenContentCallback;
            if (shownBefore) {
                if (callback != null) {
                    callback.onAdFailedToShowFullScreenContent(new AdError(1, "The ad has already been shown.", "com.google.android.gms.ads"));
                }
                return;
            }
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
            }
            rewardListener.onUserEarnedReward(new zzbwz(rewardAmount));
            callback = fullScreenContentCallback;
            if (callback != null) {
                callback.onAdDismissedFullScreenContent();
            }
        });
    }
}
