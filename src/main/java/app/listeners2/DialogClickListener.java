/*
 * Handles a dialog button press in one of four ways, chosen by mode. It can return from account
 * deactivation to MainActivity, open the subscription screen from a video call, mark consent as
 * pending on a PrivacyPolicyFragment, or dismiss the dialog and switch the PIN setting off. The
 * which argument is ignored, so every button of the dialog acts the same.
 */
package app.listeners2;

import android.content.DialogInterface;
import android.content.Intent;

import app.ui.PinPermissionListener;
import app.ui.PrivacyPolicyFragment;
import sk.talberel.videocall.activities.DeactivateAccountActivity;
import sk.talberel.videocall.activities.MainActivity;
import sk.talberel.videocall.activities.SubscriptionActivity;
import sk.talberel.videocall.activities.VideoCallTwilioActivity;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final Object target;

    /**
     * mode and target must match: mode 0 needs a DeactivateAccountActivity, 1 a
     * VideoCallTwilioActivity, 2 a PrivacyPolicyFragment, and any other value a
     * PinPermissionListener. A mismatch throws ClassCastException on click rather than here.
     */
    public DialogClickListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int mode = this.mode;
        Object target = this.target;
        switch (mode) {
            case 0:
                DeactivateAccountActivity deactivateAccountActivity = (DeactivateAccountActivity) target;
                Intent intent = new Intent(deactivateAccountActivity, MainActivity.class);
                // With FLAG_ACTIVITY_CLEAR_TOP the activities above an existing
                // MainActivity are cleared before this one finishes.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                deactivateAccountActivity.startActivity(intent);
                deactivateAccountActivity.finish();
                return;
            case 1:
                VideoCallTwilioActivity videoCallTwilioActivity = (VideoCallTwilioActivity) target;
                videoCallTwilioActivity.startActivity(new Intent(videoCallTwilioActivity, SubscriptionActivity.class).putExtra("show_ad", false));
                return;
            case 2:
                ((PrivacyPolicyFragment) target).consentPending = true;
                return;
            default:
                PinPermissionListener pinPermissionListener = (PinPermissionListener) target;
                pinPermissionListener.getClass();
                dialogInterface.dismiss();
                pinPermissionListener.settings.pinSwitch.setChecked(false);
                return;
        }
    }
}
