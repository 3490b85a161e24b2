package app.callbacks;

import adlisteners.AdDismissListener;
import listeners.RewardedAdContent;

/**
 * The app's rewarded-ad callback (GuideActivityCallback): told when the ad is loaded, when the
 * user earned its reward, and when the ad is dismissed; a subclass overrides what it handles.
 */
public abstract class PushNotifier implements RewardedAdContent, AdDismissListener {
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
    public void onAdDismissed() {
        onDismissed();
    }
}
