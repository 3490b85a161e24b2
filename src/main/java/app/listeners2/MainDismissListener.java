/*
 * Reacts to a dialog's dismissal for the main screen: kind 0, which the membership dialog uses,
 * starts the app's review flow, and every other kind makes the bottom bar visible again.
 */
package app.listeners2;

import android.content.DialogInterface;

import sk.talberel.videocall.activities.MainActivity;

public final class MainDismissListener implements DialogInterface.OnDismissListener {
    public final MainActivity activity;
    public final int kind;

    public MainDismissListener(int kind, MainActivity mainActivity) {
        this.kind = kind;
        this.activity = mainActivity;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        MainActivity mainActivity = this.activity;
        switch (this.kind) {
            case 0:
                mainActivity.app.launchReviewFlow(mainActivity);
                return;
            default:
                // Only this branch restores the bottom bar; kind 0 leaves it hidden.
                mainActivity.setBottomBarVisible(true);
                return;
        }
    }
}
