package app.callbacks;

import listeners.RewardedAdReadyListener;

/**
 * The app's rewarded-ad callback (GuideActivityCallback): onLoaded when the ad is ready,
 * onDismissed when none could be had, onAccepted once the shown ad is gone; a subclass overrides
 * what it handles.
 */
public abstract class RewardedAdCallback implements RewardedAdReadyListener {
    public void onDismissed() {
    }

    public void onLoaded() {
    }

    public void onAccepted() {
    }

    @Override
    public void onReady() {
        onLoaded();
    }

    @Override
    public void onFailed() {
        onDismissed();
    }
}
