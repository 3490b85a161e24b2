/*
 * Runs deferred work for the main screen. Kind 0 runs once ads are initialised: it loads an
 * interstitial and starts StartupCoroutine on the IO dispatcher. Any other kind opens a pending
 * game link from the launch intent or posts at most one delayed ad or review action, then clears
 * all four pending flags.
 */
package app.listeners2;

import app.util.AppUtils;
import app.videocall.StartupCoroutine;
import sk.talberel.videocall.GooglePlayApp;
import sk.talberel.videocall.activities.MainActivity;

public final class MainStartupRunnable implements Runnable {
    public final MainActivity activity;
    public final int kind;

    public MainStartupRunnable(int kind, MainActivity mainActivity) {
        this.kind = kind;
        this.activity = mainActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                GooglePlayApp googlePlayApp = this.activity.app;
                googlePlayApp.loadInterstitialAd();
                googlePlayApp.getClass();
                // CoroutineScope(Dispatchers.IO) builds a fresh scope on each run, so the launched
                // work isn't cancelled with the activity.
                kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getIO()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new StartupCoroutine(googlePlayApp, null, 1));
                return;
            default:
                MainActivity mainActivity = this.activity;
                String stringExtra = mainActivity.getIntent().getStringExtra("show_gamezop");
                if (stringExtra != null && stringExtra.length() != 0) {
                    // Removing the extra stops a later run on the same intent from opening the
                    // link again.
                    mainActivity.getIntent().removeExtra("show_gamezop");
                    AppUtils.openGamezop(mainActivity, stringExtra);
                } else if (GooglePlayApp.rewardedPending) {
                    mainActivity.postDelayedAction(new MainActivityAction(8, mainActivity));
                } else if (GooglePlayApp.interstitialPending) {
                    mainActivity.postDelayedAction(new MainActivityAction(9, mainActivity));
                } else if (GooglePlayApp.reviewPending) {
                    mainActivity.postDelayedAction(new MainActivityAction(10, mainActivity));
                } else if (GooglePlayApp.appOpenPending) {
                    mainActivity.postDelayedAction(new MainActivityAction(11, mainActivity));
                }
                // The flags are cleared on every path, so lower-priority requests that lost out,
                // or that were pending while a game link opened, are dropped.
                GooglePlayApp.rewardedPending = false;
                GooglePlayApp.interstitialPending = false;
                GooglePlayApp.reviewPending = false;
                GooglePlayApp.appOpenPending = false;
                return;
        }
    }
}
