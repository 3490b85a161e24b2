package app.listeners2;

import sk.talberel.videocall.activities.StartAppActivity;

/**
 * Whether the ad is dismissed or fails to show, the activity continues to the app, so neither
 * outcome leaves it stuck.
 */
public final class FullScreenAdCallback extends m6.m_2 {
    public final StartAppActivity activity;

    public FullScreenAdCallback(  StartAppActivity activity ) {
        this.activity = activity;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        int dismissedState = StartAppActivity.DEFAULT_STATE;
        this.activity.continueToApp(null);
    }

    @Override
    public final void onAdFailedToShowFullScreenContent( m6.a_2 adError ) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter( adError, "error" );
        int failedState = StartAppActivity.DEFAULT_STATE;
        this.activity.continueToApp(null);
    }
}
