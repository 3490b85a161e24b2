package com.google.android.gms.ads.rewarded;

/**
 * Stand-in for Google Mobile Ads' RewardItem (play-services-ads, which no registry here serves):
 * the reward that a watched rewarded ad grants.
 */
public interface RewardItem {
    int getAmount();
}
