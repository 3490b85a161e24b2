package callbacks;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import listeners.RewardedAdReadyListener;
import sk.talberel.videocall.GooglePlayApp;

/**
 * Ends the application's rewarded-ad load (kind 0): a loaded ad is cached and the caller's
 * callback, if any, is told it is ready. A failed load ends the load, so the next request tries
 * again, and tells the callback.
 */
public final class RewardedLoadListener extends RewardedAdLoadCallback {
    public final GooglePlayApp app;
    public final RewardedAdReadyListener callback;
    public final int kind;

    public RewardedLoadListener(GooglePlayApp app, RewardedAdReadyListener callback, int kind) {
        this.app = app;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onAdLoaded(RewardedAd ad) {
        app.rewardedAd = ad;
        app.rewardedAdLoading = false;
        if (callback != null) {
            callback.onReady();
        }
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        app.rewardedAd = null;
        app.rewardedAdLoading = false;
        if (callback != null) {
            callback.onFailed();
        }
    }
}
