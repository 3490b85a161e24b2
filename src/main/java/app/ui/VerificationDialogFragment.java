/*
 * Builds a one-button dialog that names the phone number of the signed-in Firebase user; OK only
 * closes it.
 */
package app.ui;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.recommended.videocall.R;

/** Shown instead of the verification screen once the number is verified: it names the number. */
public class VerificationDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        // With no signed-in user the number is empty. String.valueOf turns a null phone number
        // into the text "null".
        String number = user == null ? "" : String.valueOf(user.getPhoneNumber());
        return new MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.phone_verification)
                .setMessage(getString(R.string.phone_number_verified, number))
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
