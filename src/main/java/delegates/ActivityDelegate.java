package delegates;

import android.widget.Toast;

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

    /** A failed download: its progress dialog closes and the message shows. */
    public void showError(String message) {
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }
}
