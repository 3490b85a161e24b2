package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

/**
 * Stand-in for Google Mobile Ads' internal reward item (play-services-ads, which no registry here
 * serves), under the internal name the app's code uses: the RewardItem a rewarded ad grants.
 */
public final class zzbwz implements RewardItem {
    private final int amount;

    public zzbwz(int amount) {
        this.amount = amount;
    }

    @Override
    public int getAmount() {
        return amount;
    }
}
