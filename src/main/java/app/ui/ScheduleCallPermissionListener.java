/*
 * Dexter listener for the permission needed before a scheduled call is saved. A grant saves the
 * call through the fragment. A rationale request shows a dialog with a single OK button, which
 * continues the request.
 */
package app.ui;

import android.content.Context;

import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.BasePermissionListener;
import com.recommended.videocall.R;

public final class ScheduleCallPermissionListener extends BasePermissionListener {
    public final ScheduledCallFragment fragment;

    public ScheduleCallPermissionListener(ScheduledCallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPermissionGranted(PermissionGrantedResponse response) {
        // Saving happens only once the permission is granted.
        fragment.saveScheduledCall();
    }

    @Override
    public final void onPermissionRationaleShouldBeShown(PermissionRequest permissionRequest, PermissionToken token) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(token, "token");
        Context context = fragment.requireContext();
        // Action 1; PermissionContinueListener continues the request for any action.
        PermissionContinueListener listener = new PermissionContinueListener(token, 1);
        com.google.android.material.dialog.MaterialAlertDialogBuilder builder = new com.google.android.material.dialog.MaterialAlertDialogBuilder(context);
        builder.setTitle(R.string.permission_required);
        builder.setMessage(R.string.schedule_exact_alarms_permission);
        // Back and outside taps are ignored, so the OK button, which continues the request, is the
        // only way out.
        builder.setCancelable(false);
        builder.setPositiveButton(android.R.string.ok, listener);
        builder.show();
    }
}
