/*
 * Handles the results of two launched activities on the guide screen, chosen by kind. Kind 0
 * unlocks the global call when the result code is -1, the value of Activity.RESULT_OK. Any other
 * kind, on that same code, switches the guide into a verification-required state with new hint
 * text and an enabled, relabelled button, then runs onUnlockClicked. Every other result code is
 * ignored, so a cancelled screen leaves the guide as it was.
 */
package app.listeners2;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.recommended.videocall.R;

import sk.talberel.videocall.activities.GuideActivity;

public final class GuideResultListener implements androidx.activity.result.ActivityResultCallback {
    public final int kind;
    public final GuideActivity activity;

    public GuideResultListener(  GuideActivity activity, int kind ) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onActivityResult( Object resultObject ) {
        int kind = this.kind;
        final GuideActivity guide = this.activity;
        // The cast assumes the launcher's contract yields an ActivityResult; any other result type
        // throws ClassCastException.
        final androidx.activity.result.ActivityResult result = (androidx.activity.result.ActivityResult) resultObject;
        switch (kind) {
            case 0:
                if (result.getResultCode() == -1) {
                    guide.unlockGlobalCall();
                }

                return;
            default:
                if (result.getResultCode() == -1) {
                    guide.verificationRequired = true;
                    ( (TextView) guide.findViewById( R.id.watch_ad_text )).setText(R.string.verify_phone_number_to_unlock );
                    ( (AppCompatButton) guide.binding.unlockButton ).setEnabled(true );
                    ( (AppCompatButton) guide.binding.unlockButton ).setText(R.string.verify_phone_number);
                    // Runs after verificationRequired is set and the button is relabelled and enabled, so
                    // onUnlockClicked sees the verified state.
                    guide.onUnlockClicked();
                }

        }
    }
}
