/*
 * Acts on the result of the camera permission request made from the app-lock settings screen. It
 * works through that activity's PIN switch and PIN screen. In the rationale dialog, OK hands the
 * Dexter token on to a PermissionContinueListener. Cancel goes to a DialogClickListener that holds
 * this listener.
 */
package app.ui;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.BasePermissionListener;
import com.recommended.videocall.R;

import app.listeners2.DialogClickListener;
import sk.talberel.videocall.activities.SettingsAppLockActivity;

/**
 * The camera permission for intruder photos, asked before a PIN is set: granted opens the PIN
 * screen; the rationale dialog continues or cancels (which unchecks the switch); denied unchecks.
 */
public final class PinPermissionListener extends BasePermissionListener {
    /**
     * The activity hosts the rationale dialog and owns the switch and the PIN screen this listener
     * drives.
     */
    public final SettingsAppLockActivity settings;

    public PinPermissionListener(SettingsAppLockActivity settings) {
        this.settings = settings;
    }

    @Override
    public void onPermissionGranted(PermissionGrantedResponse response) {
        settings.startPin(0);
    }

    @Override
    public void onPermissionDenied(PermissionDeniedResponse response) {
        settings.pinSwitch.setChecked(false);
    }

    @Override
    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
        // setCancelable(false) means the dialog can't be closed with back or an outside tap, so it
        // ends only through OK or Cancel.
        new MaterialAlertDialogBuilder(settings)
                .setTitle(R.string.permission_required)
                .setMessage(R.string.app_lock_camera_permission)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new PermissionContinueListener(token, 0))
                .setNegativeButton(android.R.string.cancel, new DialogClickListener(this, 3))
                .show();
    }
}
