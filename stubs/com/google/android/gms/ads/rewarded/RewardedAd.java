package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.internal.ads.zzbwz;

/**
 * Stand-in for Google Mobile Ads' RewardedAd (play-services-ads, which no registry here serves):
 * loads and shows as FullScreenAd says; its reward amount is reward_amount in the SharedPreferences
 * "ads_stand_in" (1 when unset), granted while the ad shows.
 */
public class RewardedAd extends FullScreenAd {
    private final int rewardAmount;

    private RewardedAd(int rewardAmount) {
        this.rewardAmount = rewardAmount;
    }

    public static void load(Context context, String adUnitId, AdRequest adRequest, RewardedAdLoadCallback loadCallback) {
        deliver(context, loadCallback, new RewardedAd(settings(context).getInt("reward_amount", 1)));
    }

    public void show(Activity activity, OnUserEarnedRewardListener rewardListener) {
        showOnce(() -> rewardListener.onUserEarnedReward(new zzbwz(rewardAmount)));
    }
}
