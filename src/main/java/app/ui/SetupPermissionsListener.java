/*
 * Dexter listener for the setup permissions. If a rationale is needed, it shows a dialog whose OK
 * button continues the request. When the report shows every permission granted, it opens
 * MainActivity in a fresh task and finishes the setup activity. Any other result is left as it is.
 */
package app.ui;

import android.content.Intent;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.recommended.videocall.R;

import java.util.List;

import sk.talberel.videocall.activities.MainActivity;
import sk.talberel.videocall.activities.SetupAppActivity;

public final class SetupPermissionsListener implements MultiplePermissionsListener {
    public final AcceptPermissionsFragment fragment;

    public SetupPermissionsListener(AcceptPermissionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPermissionRationaleShouldBeShown(List permissions,PermissionToken token) {
        // Uses the fragment's host activity, which is null before onAttach.
        com.google.android.material.dialog.MaterialAlertDialogBuilder builder = new com.google.android.material.dialog.MaterialAlertDialogBuilder(fragment.activity);
        builder.setTitle(R.string.permission_required);
        builder.setMessage(R.string.permission_required_text);
        builder.setCancelable(false);
        builder.setPositiveButton(android.R.string.ok, new PermissionContinueListener(token, 0));
        builder.show();
    }

    @Override
    public final void onPermissionsChecked(MultiplePermissionsReport report) {
        // If any permission is denied, nothing is done here.
        if(report.areAllPermissionsGranted()) {
            SetupAppActivity activity = fragment.activity;
            Intent intent = new Intent(activity, MainActivity.class);
            // The home screen opens in a new, cleared task; finish() then
            // also closes the setup activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
            activity.finish();
        }
    }
}
