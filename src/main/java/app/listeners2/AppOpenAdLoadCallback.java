package app.listeners2;

import sk.talberel.videocall.activities.StartAppActivity;

/**
 * Completes the load started in AppOpenAdTask by showing the ad.
 */
public final class AppOpenAdLoadCallback extends o6.a_2 {
    public final StartAppActivity activity;

    public AppOpenAdLoadCallback( StartAppActivity activity ) {
        this.activity = activity;
    }

    @Override
    public final void onAdLoaded( Object ad ) {
        o6.b_2 appOpenAd = (o6.b_2) ad;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter( appOpenAd, "ad" );
        StartAppActivity.showAd( this.activity, appOpenAd );
    }

    /**
     * A failed load still moves on to the app rather than leaving the start screen waiting.
     */
    @Override
    public final void onAdFailedToLoad( m6.n_2 loadAdError ) {
        int failedState = StartAppActivity.DEFAULT_STATE;
        this.activity.continueToApp(null );
    }
}
