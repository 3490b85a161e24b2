/*
 * Full-screen callback for the app-open ad. Whether the user dismisses the ad or it fails to show,
 * the start activity continues into the app with null, so the start screen moves on in both
 * outcomes.
 */
package app.listeners2;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import sk.talberel.videocall.activities.StartAppActivity;

public final class FullScreenAdCallback extends FullScreenContentCallback {
    public final StartAppActivity activity;

    public FullScreenAdCallback(  StartAppActivity activity ) {
        this.activity = activity;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        this.activity.continueToApp(null);
    }

    @Override
    public final void onAdFailedToShowFullScreenContent( AdError adError ) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter( adError, "error" );
        this.activity.continueToApp(null);
    }
}
