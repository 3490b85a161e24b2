package sk.talberel.videocall.activities;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.database.FirebaseDatabase;
import com.recommended.videocall.R;

import java.util.Locale;

import app.listeners2.BaseThemedActivity;
import app.ui.EnterCodeFragment;
import app.ui.EnterPhoneFragment;
import app.ui.PhoneVerificationFragment;
import app.ui.VerificationFragment;
import auth.VerificationData;
import preferences.AppPreferences;
import sk.talberel.videocall.models.PhoneNumber;

/**
 * Phone-number verification, started for a result: the country and number, the confirmation that
 * sends the SMS, the code, and the completion screen, whose button returns RESULT_OK.
 */
public class VerificationActivity extends BaseThemedActivity {
    /** The id of the sent verification (for a backend SMS, the code that was sent). */
    public String verificationId;
    /** Verification completed without typing the code; credential holds its result. */
    public boolean autoVerified;
    public PhoneAuthCredential credential;
    public VerificationData verificationData;
    private PhoneNumber phoneNumber = new PhoneNumber(Locale.getDefault().getCountry());

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(getLayoutInflater().inflate(R.layout.activity_verification, null, false));
        if (bundle == null) {
            showFragment("fragment_enter_phone");
        }
    }

    public PhoneNumber getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(PhoneNumber phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    /** Shows the step named by its fragment tag. */
    public void showFragment(String tag) {
        Fragment fragment;
        switch (tag) {
            case "fragment_enter_phone":
                fragment = new EnterPhoneFragment();
                break;
            case "fragment_verify_phone_number":
                fragment = new PhoneVerificationFragment();
                break;
            case "fragment_enter_code":
                fragment = new EnterCodeFragment();
                break;
            default:
                fragment = new VerificationFragment();
                break;
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment, tag).commit();
    }

    /** The code was right: the number is kept, written to the user's record and flagged verified. */
    public void onVerified() {
        new androidx.lifecycle.c1_2(this, 4).invoke(new VerificationData(phoneNumber.getRegionCode(), phoneNumber.getNumber()));
        String uid = FirebaseAuth.getInstance().getUid();
        if (uid != null) {
            FirebaseDatabase.getInstance().getReference("users").child(uid).updateChildren(verificationData.toMap());
        }
        AppPreferences.getInstance().editor.putBoolean("verified", true).commit();
        showFragment("fragment_verification_complete");
    }

    /** The completion screen's button: verification is done, back to the caller. */
    public void requestPermissions() {
        setResult(RESULT_OK);
        finish();
    }
}
