package sk.talberel.videocall.activities;

import android.os.Bundle;
import android.util.Base64;

import androidx.fragment.app.Fragment;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.recommended.videocall.R;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.Locale;

import app.listeners2.BaseThemedActivity;
import app.ui.EnterCodeFragment;
import app.ui.EnterPhoneFragment;
import app.ui.PhoneVerificationFragment;
import app.ui.VerificationFragment;
import auth.VerificationData;
import preferences.AppPreferences;
import sk.talberel.videocall.models.FirebaseRestUser;
import sk.talberel.videocall.models.PhoneNumber;

/**
 * Phone-number verification, started for a result: the country and number, the confirmation that
 * sends the SMS, the code, and the completion screen, whose button returns RESULT_OK.
 */
public class VerificationActivity extends BaseThemedActivity {
    /** The id of the sent verification (for a backend SMS, the code that was sent). */
    public String verificationId;
    /** For a backend SMS, the backend's sign-in token for the number, used once the code is right. */
    public String customToken;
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

    /**
     * The code was right: the number is kept and flagged verified, and the user gets a new RSA key
     * pair, the private key kept in the preferences (PKCS8) and the public one (X.509) written with
     * the number in the user's record, from which senders encrypt the files they send.
     */
    public void onVerified() {
        new androidx.lifecycle.TargetFunction1(this, 4).invoke(new VerificationData(phoneNumber.getRegionCode(), phoneNumber.getNumber()));
        String uid = FirebaseAuth.getInstance().getUid();
        if (uid != null) {
            KeyPair keys;
            try {
                KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
                generator.initialize(2048);
                keys = generator.generateKeyPair();
            } catch (NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
            AppPreferences.getInstance().putString("private_key", Base64.encodeToString(keys.getPrivate().getEncoded(), Base64.DEFAULT));
            DatabaseReference user = FirebaseDatabase.getInstance().getReference("users").child(uid);
            user.setValue(new FirebaseRestUser(verificationData.phoneNumber, AppPreferences.getInstance().getString("push_token"),
                    Base64.encodeToString(keys.getPublic().getEncoded(), Base64.DEFAULT), false, false, Collections.emptyList(), "", "", true));
            user.updateChildren(verificationData.toMap());
        }
        AppPreferences.getInstance().editor.putBoolean("verified", true).commit();
        showFragment("fragment_verification_complete");
    }

    /** The completion screen's button: verification is done, back to the caller. */
    public void finishVerified() {
        setResult(RESULT_OK);
        finish();
    }
}
