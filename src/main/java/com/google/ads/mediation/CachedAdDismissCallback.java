package com.google.ads.mediation;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import adlisteners.AdDismissListener;
import app.callbacks.RewardedAdCallback;
import sk.talberel.videocall.GooglePlayApp;

/**
 * The app's own full-screen ad callback holder. Kind 0, the interstitial of
 * GooglePlayApp.showInterstitialAd: once the ad is gone, dismissed or failed to show, the cached
 * ad is dropped, the listener goes on and the next interstitial is loaded. Kind 2, the rewarded ad
 * of GuideActivity: once it is gone, the cached ad is dropped and its GuideActivityCallback
 * decides by the reward earned meanwhile.
 */
public final class CachedAdDismissCallback extends FullScreenContentCallback {
    public final int kind;
    public final GooglePlayApp app;
    public final Object listener;

    public CachedAdDismissCallback(GooglePlayApp app, AdDismissListener listener) {
        this.kind = 0;
        this.app = app;
        this.listener = listener;
    }

    public CachedAdDismissCallback(int kind, GooglePlayApp app, RewardedAdCallback listener) {
        this.kind = kind;
        this.app = app;
        this.listener = listener;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        adGone();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        adGone();
    }

    private void adGone() {
        switch (kind) {
            case 0:
                app.interstitialAd = null;
                ((AdDismissListener) listener).onAdDismissed();
                app.loadInterstitialAd();
                return;
            case 2:
                app.rewardedAd = null;
                ((RewardedAdCallback) listener).onAccepted();
                return;
            default:
                return;
        }
    }
}
