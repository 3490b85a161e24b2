package callbacks;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.internal.ads.zzbmj;

import sk.talberel.videocall.GooglePlayApp;

/**
 * Ends the application's interstitial load: a loaded ad is cached, and either way the load is no
 * longer in flight, so the next loadInterstitialAd may try again.
 */
public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final GooglePlayApp app;

    public InterstitialLoadCallback(GooglePlayApp app) {
        this.app = app;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        app.interstitialAd = (zzbmj) ad;
        app.interstitialAdLoading = false;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        app.interstitialAd = null;
        app.interstitialAdLoading = false;
    }
}
