package app.listeners2;

import android.app.Activity;

import adlisteners.AdDismissListener;

/**
 * Closes the screen once the interstitial shown on leaving it is dismissed (mode 1: the file
 * transfer screen).
 */
public final class FinishOnAdDismissListener implements AdDismissListener {
    public final Activity activity;
    public final int mode;

    public FinishOnAdDismissListener(Activity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onAdDismissed() {
        activity.finish();
    }
}
