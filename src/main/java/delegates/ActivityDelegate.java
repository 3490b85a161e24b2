package delegates;

import sk.talberel.videocall.activities.MainActivity;

/**
 * The screen that a file download reports to: the transfer and download listeners show its
 * progress on the activity's progress dialog and close it when the download ends.
 */
public final class ActivityDelegate {
    public final MainActivity activity;

    public ActivityDelegate(MainActivity activity) {
        this.activity = activity;
    }
}
