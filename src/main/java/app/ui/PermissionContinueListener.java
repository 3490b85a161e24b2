/*
 * Dialog button handler that resumes a paused Dexter permission request. Every action value makes
 * the same call.
 */
package app.ui;

import android.content.DialogInterface;

import com.karumi.dexter.PermissionToken;

public final class PermissionContinueListener implements DialogInterface.OnClickListener {
    public final int action;
    public final PermissionToken token;

    public PermissionContinueListener(PermissionToken token, int action) {
        this.action = action;
        this.token = token;
    }

    @Override
    public final void onClick(DialogInterface dialog,int which) {
        switch(action) {
            case 0:
                // Continuing lets Dexter go on to the system permission prompt.
                token.continuePermissionRequest();
                return;
            default:
                token.continuePermissionRequest();
                return;
        }
    }
}
