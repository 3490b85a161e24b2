package callbacks;

import adlisteners.AdDismissListener;

/**
 * The app's ad-event callback (ActivityCallback): once a full-screen ad is gone the screen
 * finishes; a subclass overrides the events it handles.
 */
public abstract class AdEventCallback implements AdDismissListener {
    public void finishActivity() {
    }

    public void resetLoading() {
    }

    public void showLoadFailure() {
    }

    public void scheduleAlarms() {
    }

    @Override
    public void onAdDismissed() {
        finishActivity();
    }
}
