/*
 * Handles the result of an app-open ad load for the start screen. A loaded ad is shown at once
 * through StartAppActivity.showAd, and a failed load skips the ad by calling continueToApp with
 * null, so the screen moves on either way.
 */
package app.listeners2;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import sk.talberel.videocall.activities.StartAppActivity;

public final class AppOpenAdLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final StartAppActivity activity;

    public AppOpenAdLoadCallback( StartAppActivity activity ) {
        this.activity = activity;
    }

    @Override
    public final void onAdLoaded( AppOpenAd ad ) {
        AppOpenAd appOpenAd = (AppOpenAd) ad;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter( appOpenAd, "ad" );
        StartAppActivity.showAd( this.activity, appOpenAd );
    }

    @Override
    public final void onAdFailedToLoad( LoadAdError loadAdError ) {
        this.activity.continueToApp(null );
    }
}
