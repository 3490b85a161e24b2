/*
 * Tracks PIN entry on PinActivity by filling one dot image per digit. Once four digits are
 * entered, it acts on the PIN according to the activity's step. It reads and writes the activity's
 * filledCount, step and firstPin, and reads the stored password through the activity's
 * preferences, so these are state shared with the activity. Steps 0 and 1 set a new PIN over two
 * entries. Step 2 checks the PIN before opening the target screen, and step 3 checks it before
 * blanking it.
 */
package app.listeners2;

import android.app.TaskStackBuilder;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;

import app.ui.DispatchRunnable;
import app.schedule.CameraPreviewController;
import app.schedule.IntruderCaptureBase;
import com.recommended.videocall.R;

import java.util.ArrayList;
import java.util.Iterator;

import preferences.AppPreferences;
import sk.talberel.videocall.activities.NewVideoCallActivity;
import sk.talberel.videocall.activities.PinActivity;
import sk.talberel.videocall.models.PinAttempt;

public final class PinTextWatcher implements TextWatcher {
    public final PinActivity activity;
    /**
     * Dots are indexed by filledCount, so the list needs at least four entries for a full PIN.
     */
    public final ArrayList<ImageView> pinDots;

    public PinTextWatcher(PinActivity activity, ArrayList<ImageView> pinDots) {
        this.activity = activity;
        this.pinDots = pinDots;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // count is the number of characters just inserted. Any change that inserts none, including
        // deleting a single digit, resets filledCount to 0 and returns every dot to the outline
        // image.
        if (count == 0) {
            this.activity.filledCount = 0;
            Iterator<ImageView> iterator = this.pinDots.iterator();
            while (iterator.hasNext()) {
                iterator.next().setImageResource(R.drawable.circle_pin_stroke);
            }
            return;
        }
        // Text replaced by shorter text clears only the last filled dot. For example, with
        // filledCount 3, the count drops to 2 and dot 2 is outlined.
        if (before > count) {
            PinActivity activity2 = this.activity;
            int removedIndex = activity2.filledCount - 1;
            activity2.filledCount = removedIndex;
            this.pinDots.get(removedIndex).setImageResource(R.drawable.circle_pin_stroke);
        } else {
            // Otherwise exactly one digit is treated as added. For example, with filledCount 2,
            // dot 2 is filled and the count becomes 3.
            int addedIndex = this.activity.filledCount;
            this.pinDots.get(addedIndex).setImageResource(R.drawable.circle_pin);
            this.activity.filledCount++;
        }
        PinActivity activity3 = this.activity;
        // Only a count of exactly 4 triggers a check, and the PIN is read from the field rather
        // than rebuilt from the changes. Any step outside 0 to 3 ignores it.
        if (activity3.filledCount == 4) {
            String pin = ((AppCompatEditText) activity3.binding.pinInput).getText().toString();
            int step = this.activity.step;
            if (step != 0) {
                if (step != 1) {
                    if (step != 2) {
                        if (step != 3) {
                            return;
                        }
                        // Step 3: a matching PIN stores an empty password and finishes with result
                        // -1 (RESULT_OK); a mismatch calls onWrongPin.
                        if (pin.equals(this.activity.preferences.getString("password"))) {
                            this.activity.preferences.putString("password", "");
                            this.activity.setResult(-1);
                            this.activity.finish();
                            return;
                        }
                        this.activity.onWrongPin();
                        return;
                    }
                    if (pin.equals(activity3.preferences.getString("password"))) {
                        // Step 2 match: the chosen intent is started with its parent stack through
                        // TaskStackBuilder, and this activity is not finished here.
                        Intent intent = new Intent(this.activity, this.activity.targetActivity);
                        PinActivity pinActivity = this.activity;
                        // A pending call goes to NewVideoCallActivity instead of the target, but
                        // only when AppPreferences.isUnlocked() also holds.
                        if (!TextUtils.isEmpty(pinActivity.pendingCall) && AppPreferences.isUnlocked()) {
                            intent = new Intent(pinActivity, NewVideoCallActivity.class);
                        }
                        // Extras from the intent that opened PinActivity are copied to whichever
                        // intent was chosen.
                        if (this.activity.getIntent().getExtras() != null) {
                            intent.putExtras(this.activity.getIntent().getExtras());
                        }
                        TaskStackBuilder builder = TaskStackBuilder.create(this.activity);
                        builder.addNextIntentWithParentStack(intent);
                        builder.startActivities();
                        return;
                    }
                    // A wrong PIN in step 2 records a PinAttempt, and a DispatchRunnable is posted
                    // only when the camera device, capture session and image reader are all set.
                    activity3.onWrongPin();
                    IntruderCaptureBase pinActivityBase = this.activity.intruderCapture;
                    if (pinActivityBase != null) {
                        pinActivityBase.attempt = new PinAttempt(pin);
                        CameraPreviewController controller = this.activity.intruderCapture;
                        if (controller.cameraDevice != null && controller.captureSession != null && controller.imageReader != null) {
                            controller.handler.post(new DispatchRunnable(controller, 9));
                        }
                        // The toast appears whenever intruderCapture exists, even when nothing was
                        // posted.
                        Toast.makeText(this.activity, this.activity.getString(R.string.intruder_captured), 0).show();
                        return;
                    }
                    return;
                }
                // Step 1: the second entry must equal firstPin. On a match it is stored as the
                // password and the activity finishes with RESULT_OK; otherwise onWrongPin runs.
                if (pin.equals(activity3.firstPin)) {
                    activity3.preferences.putString("password", pin);
                    activity3.setResult(-1);
                    activity3.finish();
                    return;
                }
                activity3.onWrongPin();
                return;
            }
            // Step 0: the first entry is kept and the step moves to 1. Clearing the field then
            // fires onTextChanged with count 0, which resets the dots and filledCount for the
            // confirming entry.
            activity3.step = 1;
            activity3.firstPin = pin;
            ((AppCompatEditText) activity3.binding.pinInput).setText("");
            activity3.showConfirmStep();
        }
    }
}
