package app.ui;

import android.view.View;

import app.listeners2.ActivityCallback;

/**
 * The watch-video dialog's buttons: kind 0 cancels, kind 1 starts loading the ad and hands its
 * events (ActivityCallback type 6) to the dialog's subclass.
 */
public final class ViewClickListener implements View.OnClickListener {
    public final WatchVideoAdDialog dialog;
    public final int kind;

    public ViewClickListener(WatchVideoAdDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 0) {
            dialog.dismiss();
            return;
        }
        dialog.setLoading(true);
        dialog.setAdCallback(new ActivityCallback(dialog, 6));
    }
}
