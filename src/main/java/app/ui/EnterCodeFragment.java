/*
 * Shows the code-entry screen of phone verification and signs the user in with Firebase using the
 * code. It then either reports success to the hosting activity or marks the code invalid. The
 * activity is captured on attach and supplies the verification id, the custom token and any
 * auto-retrieved credential. The code field must be set before showVerifyingState runs.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.recommended.videocall.R;

import app.listeners.DispatchingClickListener;
import preferences.AppPreferences;
import sk.talberel.videocall.activities.VerificationActivity;

/**
 * The code step: a backend SMS code is checked against the stored verification_code and signs in
 * with the backend's token, any other signs in with the phone credential; a right code completes
 * verification.
 */
public class EnterCodeFragment extends Fragment {
    /**
     * showVerifyingState reads this without a null check, so it must be filled before that call.
     */
    public String code;
    private VerificationActivity verificationActivity;
    private EditText codeEditText;
    private Button verifyButton;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast ties this fragment to VerificationActivity, and any other host throws
        // ClassCastException here.
        verificationActivity = (VerificationActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_enter_code, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        codeEditText = view.findViewById(R.id.code);
        verifyButton = view.findViewById(R.id.button_verify);
        verifyButton.setOnClickListener(new DispatchingClickListener(8, this, verificationActivity));
        // When a credential was retrieved automatically, its SMS code fills the field, so the user
        // only has to tap verify.
        if (verificationActivity.autoVerified && verificationActivity.credential != null) {
            codeEditText.setText(verificationActivity.credential.getSmsCode());
        }
    }

    public EditText getCodeEditText() {
        return codeEditText;
    }

    public Button getVerifyButton() {
        return verifyButton;
    }

    public void showVerifyingState() {
        VerificationActivity activity = verificationActivity;
        String smsCode = AppPreferences.getInstance().getString("verification_code");
        // One listener serves both sign-in paths: success hands over to the activity, and failure
        // shows the invalid-code state.
        OnCompleteListener<AuthResult> signedIn = task -> {
            if (task.isSuccessful()) {
                activity.onVerified();
            } else {
                showInvalidCode();
            }
        };
        // The custom-token path applies only when a stored code exists and equals the verification
        // id; otherwise the phone-credential path runs.
        if (!smsCode.isEmpty() && smsCode.equals(activity.verificationId)) {
            if (code.equals(smsCode)) {
                // The stored code is cleared before sign-in, so it can match only once even if the
                // sign-in then fails.
                AppPreferences.getInstance().putString("verification_code", "");
                // The backend's token for the number signs the user in, as the phone credential does.
                FirebaseAuth.getInstance().signInWithCustomToken(activity.customToken).addOnCompleteListener(activity, signedIn);
            } else {
                showInvalidCode();
            }
            return;
        }
        // An auto-retrieved credential takes precedence over the typed code; otherwise a
        // credential is built from the verification id and the typed code.
        PhoneAuthCredential credential = activity.autoVerified && activity.credential != null
                ? activity.credential : PhoneAuthProvider.getCredential(activity.verificationId, code);
        FirebaseAuth.getInstance().signInWithCredential(credential).addOnCompleteListener(activity, signedIn);
    }

    private void showInvalidCode() {
        codeEditText.setError(getString(R.string.verification_code_invalid));
        // The button is enabled again and its label reset, so the user can retry with another
        // code.
        verifyButton.setEnabled(true);
        verifyButton.setText(R.string.verify);
    }
}
