/*
 * Routes ad-related events to one screen, chosen by the type given at construction. Each override
 * casts target to the class that type expects and calls into it; a type with no case in a method
 * makes that method do nothing. Types 0, 1 and 5 finish their own activity, 2 and 4 finish the
 * activity held by a BackPressCallback, 3 schedules alarms on the main screen, and 6 drives a
 * WatchVideoAdDialog. A target of the wrong class for its type fails with ClassCastException on
 * the first event that uses it.
 */
package app.listeners2;

import android.view.View;
import android.widget.TextView;

import backpress.BackPressCallback;
import bindings.FragmentWatchVideoAdBinding;
import callbacks.AdEventCallback;
import app.ui.WatchVideoAdDialog;
import kotlin.jvm.internal.Intrinsics;
import sk.talberel.videocall.activities.FileTransferActivity;
import sk.talberel.videocall.activities.GuideActivity;
import sk.talberel.videocall.activities.MainActivity;
import sk.talberel.videocall.activities.SettingsAppLockActivity;
import sk.talberel.videocall.activities.SubscriptionActivity;
import sk.talberel.videocall.activities.SubscriptionFreeActivity;

public final class ActivityCallback extends AdEventCallback {
    /**
     * Selects the branch in every callback, and fixes which class target must be for the casts
     * below to succeed.
     */
    public final int type;
    public final Object target;

    public ActivityCallback(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override // callbacks.AdEventCallback
    public void finishActivity() {
        Object target = this.target;
        switch (this.type) {
            case 0:
                ((SubscriptionActivity) target).finish();
                return;
            case 1:
                ((FileTransferActivity) target).finish();
                return;
            case 2:
                ((GuideActivity) ((BackPressCallback) target).target).finish();
                return;
            case 4:
                ((SettingsAppLockActivity) ((BackPressCallback) target).target).finish();
                return;
            case 5:
                ((SubscriptionFreeActivity) target).finish();
                return;
            default:
                return;
        }
    }

    @Override // callbacks.AdEventCallback
    public void resetLoading() {
        switch (this.type) {
            case 6:
                ((WatchVideoAdDialog) this.target).refresh(false, false);
                return;
            default:
                return;
        }
    }

    @Override // callbacks.AdEventCallback
    public void showLoadFailure() {
        switch (this.type) {
            case 6:
                WatchVideoAdDialog watchVideoAdDialog = (WatchVideoAdDialog) this.target;
                FragmentWatchVideoAdBinding binding = watchVideoAdDialog.binding;
                // A null binding throws UninitializedPropertyAccessException naming binding. The
                // throw null after it is never reached.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                TextView textView = (TextView) binding.failedToLoad;
                Intrinsics.checkNotNullExpressionValue(textView, "failedToLoad");
                // The failure text is made visible before setLoading(false), so the dialog leaves
                // its loading state already showing the failure.
                textView.setVisibility(View.VISIBLE);
                watchVideoAdDialog.setLoading(false);
                return;
            default:
                return;
        }
    }

    @Override // callbacks.AdEventCallback
    public void scheduleAlarms() {
        switch (this.type) {
            case 3:
                MainActivity mainActivity = (MainActivity) this.target;
                // Only type 3 schedules the alarms; the other types do nothing.
                mainActivity.scheduleAlarms();
                return;
            default:
                return;
        }
    }
}
