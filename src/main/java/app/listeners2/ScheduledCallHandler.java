package app.listeners2;

import com.recommended.videocall.R;

import app.ui.ContactPickerFragment;
import app.ui.ScheduledCallFragment;
import sk.talberel.videocall.activities.ScheduledCallActivity;
import sk.talberel.videocall.models.ScheduledCall;
import app.videocall.ScheduledCallViewModel;

/**
 * Mode 0 loads a scheduled call into the view model and shows its form; any other mode handles
 * back presses.
 */
public final class ScheduledCallHandler implements xc.l_2 {
    public final int mode;
    public final ScheduledCallActivity activity;

    public ScheduledCallHandler(ScheduledCallActivity scheduledCallActivity, int mode) {
        this.mode = mode;
        this.activity = scheduledCallActivity;
    }

    @Override
    public final Object invoke(Object value) {
        ScheduledCall newInstance;
        int mode = this.mode;
        ScheduledCallActivity scheduledCallActivity = this.activity;
        switch (mode) {
            case 0:
                ScheduledCall scheduledCall = (ScheduledCall) value;
                int loadFlag = ScheduledCallActivity.DEFAULT_FLAG;
                ScheduledCallViewModel scheduledCallViewModel = (ScheduledCallViewModel) scheduledCallActivity.viewModel.getValue();
                // A null value means a new call, so the view model is given a fresh instance
                // rather than null.
                if (scheduledCall != null) {
                    newInstance = scheduledCall;
                } else {
                    newInstance = ScheduledCall.Companion.newInstance();
                }
                yc.i_2.e(newInstance, "<set-?>");
                scheduledCallViewModel.model = newInstance;
                p2.k0_2 fragmentManager = scheduledCallActivity.o();
                fragmentManager.getClass();
                p2.a_2 transaction = new p2.a_2(fragmentManager);
                transaction.j(R.id.fragment_container, new ScheduledCallFragment());
                transaction.e(false);
                return jc.m_2.a;
            default:
                d.c0_2 backCallback = (d.c0_2) value;
                int backFlag = ScheduledCallActivity.DEFAULT_FLAG;
                yc.i_2.e(backCallback, "$this$addCallback");
                // While the contact picker is on screen, back is handed to the fragment manager
                // instead of closing the activity.
                if (scheduledCallActivity.o().B(R.id.fragment_container) instanceof ContactPickerFragment) {
                    p2.k0_2 manager = scheduledCallActivity.o();
                    manager.getClass();
                    manager.w(new p2.j0_2(manager, -1, 0), false);
                } else {
                    scheduledCallActivity.finish();
                }
                return jc.m_2.a;
        }
    }
}
