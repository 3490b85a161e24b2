/*
 * Handles two activity results for the main screen, chosen by kind; both act only on result code
 * -1 and do nothing for any other code. Kind 0 hides the drawer's ad items and the bottom bar,
 * then shows a MembershipActivatedDialog; any other kind hands the returned Uri to downloadFile
 * for the pending file message.
 */
package app.listeners2;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import app.schedule.MembershipActivatedDialog;
import sk.talberel.videocall.activities.MainActivity;
import sk.talberel.videocall.models.FileMessage;
import sk.talberel.videocall.models.drawer.DrawerBuilder;

public final class MainActivityResultCallback implements androidx.activity.result.ActivityResultCallback<androidx.activity.result.ActivityResult> {
    public final MainActivity activity;
    public final int kind;

    public MainActivityResultCallback(int kind, MainActivity mainActivity) {
        this.kind = kind;
        this.activity = mainActivity;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(androidx.activity.result.ActivityResult result) {
        MainActivity mainActivity = this.activity;
        switch (this.kind) {
            case 0:
                androidx.activity.result.ActivityResult activityResult = (androidx.activity.result.ActivityResult) result;
                // -1 equals Activity.RESULT_OK; a cancelled result (0) leaves the drawer, bottom
                // bar and dialog untouched.
                if (activityResult.getResultCode() == -1) {
                    DrawerBuilder drawer = mainActivity.drawer;
                    // drawer may still be null, in which case only the bottom bar is hidden.
                    if (drawer != null) {
                        drawer.hideAdItems();
                    }
                    mainActivity.setBottomBarVisible(false);
                    Dialog dialog = new MembershipActivatedDialog(mainActivity);
                    // Non-cancelable means back or an outside touch won't dismiss it; when it is
                    // dismissed, MainDismissListener kind 0 starts the review flow.
                    dialog.setCancelable(false);
                    dialog.setOnDismissListener(new MainDismissListener(0, mainActivity));
                    dialog.show();
                    return;
                }
                return;
            default:
                androidx.activity.result.ActivityResult activityResult2 = (androidx.activity.result.ActivityResult) result;
                if (activityResult2.getResultCode() == -1) {
                    FileMessage fileMessage = mainActivity.pendingMessage;
                    if (fileMessage != null) {
                        Intent intent = activityResult2.getData();
                        // pendingMessage, the returned Intent and its data Uri must all be
                        // present; if any is null the result is dropped without a message.
                        if (intent == null) {
                            return;
                        }
                        Uri data = intent.getData();
                        if (data != null) {
                            mainActivity.downloadFile(fileMessage, data);
                            return;
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                } else {
                    return;
                }
        }
    }
}
