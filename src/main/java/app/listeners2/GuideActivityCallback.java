/*
 * Adapts rewarded-ad events to the guide screen, with kind deciding which events are handled. Kind
 * 1 reacts only to onAccepted: it either unlocks at once or shows a rewarded ad and passes a new
 * kind-0 callback for it, so kind 0 then handles that ad's onLoaded and onDismissed. Every handler
 * first reads the guideActivity field of the stored GuideActivity and returns when it is null;
 * events a kind doesn't handle return at once.
 */
package app.listeners2;

import android.content.SharedPreferences;

import app.callbacks.RewardedAdCallback;
import preferences.AppPreferences;
import sk.talberel.videocall.GooglePlayApp;
import sk.talberel.videocall.activities.GuideActivity;

public final class GuideActivityCallback extends RewardedAdCallback {
    public final GuideActivity guideActivity;
    public final int kind;

    public GuideActivityCallback(GuideActivity guideActivity, int kind) {
        super();
        this.kind = kind;
        this.guideActivity = guideActivity;
    }

    @Override // app.callbacks.RewardedAdCallback
    public final void onDismissed() {
        switch (this.kind) {
            case 0:
                GuideActivity guideActivity = this.guideActivity.guideActivity;
                if (guideActivity != null) {
                    // Run the pending action now only if the activity is in the foreground.
                    if (guideActivity.getLifecycle().getCurrentState().compareTo(androidx.lifecycle.Lifecycle.State.RESUMED) >= 0) {
                        guideActivity.pendingAdDismissRunnable.run();
                        return;
                    } else {
                        guideActivity.waitingForAd = true;
                        return;
                    }
                }
                return;
            default:
                return;
        }
    }

    @Override // app.callbacks.RewardedAdCallback
    public final void onLoaded() {
        switch (this.kind) {
            case 0:
                GuideActivity guideActivity = this.guideActivity.guideActivity;
                if (guideActivity != null && guideActivity.unlockRequested) {
                    // The flag is cleared before showAd so a later onLoaded doesn't show the ad a
                    // second time for the same request.
                    guideActivity.unlockRequested = false;
                    guideActivity.showAd();
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override // app.callbacks.RewardedAdCallback
    public final void onAccepted() {
        switch (this.kind) {
            case 1:
                GuideActivity guideActivity = this.guideActivity.guideActivity;
                if (guideActivity == null) {
                    return;
                }
                // A positive rewardAmount skips the rewarded ad: the current time is stored as the
                // last rewarded video time and the call is unlocked at once.
                if (GooglePlayApp.rewardAmount > 0) {
                    AppPreferences preferences = AppPreferences.getInstance();
                    long currentTimeMillis = System.currentTimeMillis();
                    SharedPreferences.Editor editor = (SharedPreferences.Editor) preferences.editor;
                    editor.putLong("last_rewarded_video_time", currentTimeMillis);
                    // commit() writes the timestamp synchronously before the unlock runs; its
                    // boolean result is not checked.
                    editor.commit();
                    guideActivity.unlockGlobalCall();
                    return;
                }
                GooglePlayApp.instance.showRewardedAd(new GuideActivityCallback(guideActivity, 0));
                // The unlocking state is reset right after asking for the ad, without waiting for
                // its callbacks.
                guideActivity.setUnlocking(false);
                return;
            default:
                return;
        }
    }
}
