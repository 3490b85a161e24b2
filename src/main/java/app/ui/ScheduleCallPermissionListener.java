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
        // The call is saved only once permission is granted; a denial leaves it unsaved.
        fragment.saveScheduledCall();
    }

    @Override
    public final void onPermissionRationaleShouldBeShown(PermissionRequest permissionRequest, PermissionToken token) {
        yc.i_2.e(token, "token");
        Context context = fragment.R();
        // Action 1 behaves like 0: pressing OK resumes the pending request.
        PermissionContinueListener listener = new PermissionContinueListener(token, 1);
        b5.j builder = new b5.j(context);
        builder.j(R.string.permission_required);
        builder.h(R.string.schedule_exact_alarms_permission);
        ((i.d_2)builder.b).k = false;
        builder.i(android.R.string.ok, listener);
        builder.k();
    }
}
