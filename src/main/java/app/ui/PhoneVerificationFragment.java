/*
 * Starts Firebase phone-number verification for the number held by verificationActivity, with a
 * 60-second SMS auto-retrieval timeout, and routes the outcome to this fragment's
 * PhoneVerificationCallbacks. An empty number skips Firebase and shows the failure state instead.
 */
package app.ui;

import android.text.TextUtils;

import com.google.firebase.auth.FirebaseAuth;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import sk.talberel.videocall.activities.VerificationActivity;

public class PhoneVerificationFragment extends VerifyPhoneNumberFragment {
    /**
     * Created with the fragment, so the same callbacks object handles every verification request
     * this fragment starts.
     */
    public final PhoneVerificationCallbacks verificationCallbacks = new PhoneVerificationCallbacks(this);

    @Override
    public final void sendPhoneAuthCode() {
        if (!TextUtils.isEmpty(verificationActivity.getPhoneNumber().getNumber())) {
            FirebaseAuth mAuth = FirebaseAuth.getInstance();
            com.google.android.gms.common.internal.Preconditions.checkNotNull(mAuth);
            String phoneNumber = verificationActivity.getPhoneNumber().getNumber();
            VerificationActivity activity = verificationActivity;

            TimeUnit unit = TimeUnit.SECONDS;
            // Converting seconds to seconds leaves 60, so the 0 to 120 check below passes and the
            // exception branch is not reached.
            long timeout = unit.convert(60L, unit);
            Long timeoutSeconds = timeout;
            PhoneVerificationCallbacks callbacks = verificationCallbacks;

            com.google.android.gms.common.internal.Preconditions.checkNotNull(callbacks, "You must specify callbacks on your PhoneAuthOptions. Please call #setCallbacks()");
            Executor e = mAuth.callbackExecutor;
            if (timeout >= 0L && timeout <= 120L) {
                com.google.android.gms.common.internal.Preconditions.checkNotEmpty(phoneNumber, "The given phoneNumber is empty. Please set a non-empty phone number with #setPhoneNumber()");
                com.google.firebase.auth.PhoneAuthOptions options = new com.google.firebase.auth.PhoneAuthOptions(mAuth, timeoutSeconds, callbacks, e, phoneNumber, activity);
                // verifyPhoneNumber returns at once; the outcome arrives later through
                // verificationCallbacks.
                com.google.firebase.auth.PhoneAuthProvider.verifyPhoneNumber(options);
            } else {
                throw new IllegalArgumentException("We only support 0-120 seconds for sms-auto-retrieval timeout");
            }
        } else {
            showVerificationFailed();
        }
    }
}
