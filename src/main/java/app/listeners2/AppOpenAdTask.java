/*
 * Runnable for the start screen that either goes straight into the app (kind 0) or begins loading
 * an app-open ad (any other kind). The load path gives AppOpenAdLoadCallback the same activity,
 * and that callback then shows the ad or continues into the app.
 */
package app.listeners2;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.recommended.videocall.R;

import sk.talberel.videocall.activities.StartAppActivity;

public final class AppOpenAdTask implements Runnable {
    public final int kind;
    public final StartAppActivity activity;

    public AppOpenAdTask(  StartAppActivity activity, int kind ) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                StartAppActivity skippingActivity = this.activity;
                skippingActivity.continueToApp(null);
                break;
            default:
                StartAppActivity loadingActivity = this.activity;
                AppOpenAdLoadCallback callback = new AppOpenAdLoadCallback(loadingActivity);
                // The ad unit id is read from string resources, and the request is built with no
                // options set.
                String adUnitId = loadingActivity.getString(R.string.app_open_ad_id);
                AdRequest request = new AdRequest.Builder().build();
                AppOpenAd.load( loadingActivity, adUnitId, request, callback );
        }
    }
}
