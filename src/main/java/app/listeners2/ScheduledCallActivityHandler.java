/*
 * Drives ScheduledCallActivity from two callbacks. Mode 0 receives a ScheduledCall, or null for a
 * new one, stores it as the view model's model and shows ScheduledCallFragment. Any other mode
 * handles a back press: it pops the back stack while the contact picker is showing and otherwise
 * finishes the activity.
 */
package app.listeners2;

import com.recommended.videocall.R;

import app.ui.ContactPickerFragment;
import app.ui.ScheduledCallFragment;
import sk.talberel.videocall.activities.ScheduledCallActivity;
import sk.talberel.videocall.models.ScheduledCall;
import app.videocall.ScheduledCallViewModel;

public final class ScheduledCallActivityHandler implements kotlin.jvm.functions.Function1 {
    public final int mode;
    public final ScheduledCallActivity activity;

    public ScheduledCallActivityHandler(ScheduledCallActivity scheduledCallActivity, int mode) {
        this.mode = mode;
        this.activity = scheduledCallActivity;
    }

    @Override
    public final Object invoke(Object value) {
        ScheduledCall call;
        int mode = this.mode;
        ScheduledCallActivity scheduledCallActivity = this.activity;
        switch (mode) {
            case 0:
                ScheduledCall scheduledCall = (ScheduledCall) value;
                ScheduledCallViewModel scheduledCallViewModel = (ScheduledCallViewModel) scheduledCallActivity.viewModel.getValue();
                // A null value means no existing call was given, so
                // ScheduledCall.Companion.newInstance() supplies a fresh model.
                if (scheduledCall != null) {
                    call = scheduledCall;
                } else {
                    call = ScheduledCall.Companion.newInstance();
                }
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(call, "<set-?>");
                // The model is stored before the fragment transaction is committed.
                scheduledCallViewModel.model = call;
                androidx.fragment.app.FragmentManager fragmentManager = scheduledCallActivity.getSupportFragmentManager();
                fragmentManager.getClass();
                androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                // replace() is committed without addToBackStack, so back does not return to the
                // fragment shown before.
                transaction.replace(R.id.fragment_container, new ScheduledCallFragment());
                transaction.commit();
                return kotlin.Unit.INSTANCE;
            default:
                androidx.activity.OnBackPressedCallback backCallback = (androidx.activity.OnBackPressedCallback) value;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(backCallback, "$this$addCallback");
                // Only a ContactPickerFragment in fragment_container pops the back stack; any
                // other fragment, or none, finishes the activity.
                if (scheduledCallActivity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof ContactPickerFragment) {
                    androidx.fragment.app.FragmentManager manager = scheduledCallActivity.getSupportFragmentManager();
                    manager.getClass();
                    manager.popBackStack();
                } else {
                    scheduledCallActivity.finish();
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
