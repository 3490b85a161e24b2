/*
 * Shows a held app-open ad each time the owner reaches the resumed state, by passing the stored
 * activity and ad to StartAppActivity.showAd. Every other lifecycle callback is empty.
 */
package app.listeners2;

import androidx.lifecycle.LifecycleOwner;

import com.google.android.gms.ads.appopen.AppOpenAd;

import sk.talberel.videocall.activities.StartAppActivity;

public final class AdResumeObserver implements androidx.lifecycle.DefaultLifecycleObserver {

    public final StartAppActivity activity;
    public final AppOpenAd ad;

    public AdResumeObserver( StartAppActivity activity, AppOpenAd ad ) {
        this.activity = activity;
        this.ad = ad;
    }


    @Override
    public final void onCreate( LifecycleOwner owner ) {
    }

    @Override
    public final void onStart( LifecycleOwner owner ) {
    }

    @Override
    public final void onResume( LifecycleOwner owner ) {
        // Runs on every resume for as long as the observer stays registered, not only on the first
        // one.
        StartAppActivity.showAd( this.activity, this.ad );
    }

    @Override
    public final void onPause( LifecycleOwner owner ) {
    }

    @Override
    public final void onStop( LifecycleOwner owner ) {
    }

    @Override
    public final void onDestroy( LifecycleOwner owner ) {
    }
}
