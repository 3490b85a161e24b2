/*
 * Tests VerificationActivity's steps: the phone number, the confirmation, the code, and the final
 * signed-in step. Sign-in state lives in two FirebaseAuth system properties, which are cleared
 * before each test. Where the number's country is not listed in the "eurosms_codes" preference,
 * the code is read back from PhoneAuthProvider.sentCodes, keyed by the E.164 number. Where it is
 * listed, the code arrives asynchronously, is stored in the "verification_code" preference and is
 * recorded under verificationSms in the database.
 */
package sk.talberel.videocall.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.firebase.database.FirebaseDatabase;
import com.recommended.videocall.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.util.AppUtils;
import preferences.AppPreferences;

/** Phone verification: the number, the backend's SMS gate, the code and the signed-in result. */
@RunWith(RobolectricTestRunner.class)
public class VerificationActivityTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static VerificationActivity open() {
        VerificationActivity activity = Robolectric.buildActivity(VerificationActivity.class).setup().get();
        idle();
        return activity;
    }

    /**
     * Clearing both properties leaves the user signed out, so a sign-in from an earlier test does
     * not carry over.
     */
    @Before
    public void signedOut() {
        System.clearProperty(FirebaseAuth.UID_PROPERTY);
        System.clearProperty(FirebaseAuth.PHONE_PROPERTY);
    }

    @Test
    public void aNumberIsVerifiedEndToEnd() {
        // The country starts as the device's (US here).
        VerificationActivity activity = open();
        ((EditText) activity.findViewById(R.id.phone_number)).setText("201-555-0123");
        // With a valid number, this shows the confirmation step, and button_yes then sends the
        // code.
        activity.findViewById(R.id.button_next).performClick();
        idle();
        activity.findViewById(R.id.button_yes).performClick();
        idle();

        // The typed "201-555-0123" with the US prefix gives "+12015550123", the key under which
        // the sent code is looked up.
        String code = PhoneAuthProvider.sentCodes.get("+12015550123");
        assertNotNull(code);
        ((EditText) activity.findViewById(R.id.code)).setText(code);
        activity.findViewById(R.id.button_verify).performClick();
        idle();

        String uid = FirebaseAuth.getInstance().getUid();
        assertNotNull(uid);
        // After sign-in, the number is stored under users/<uid>/phoneNumber, and the user counts
        // as verified.
        assertEquals("+12015550123", FirebaseDatabase.getInstance().getReference("users/" + uid + "/phoneNumber").get().getResult().getValue());
        assertTrue(AppPreferences.isVerified());

        // The final step's button closes the screen with RESULT_OK.
        activity.findViewById(R.id.button).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aCountryOnTheEuroSmsListGetsItsCodeFromTheBackend() throws InterruptedException {
        // Listing "US" makes this US number take the backend path.
        AppPreferences.getInstance().putString("eurosms_codes", "US");
        VerificationActivity activity = open();
        ((EditText) activity.findViewById(R.id.phone_number)).setText("201-555-0123");
        activity.findViewById(R.id.button_next).performClick();
        idle();
        activity.findViewById(R.id.button_yes).performClick();
        // The backend path finishes off the main looper, so the test polls up to 300 times with 10
        // ms sleeps until the code field appears.
        for (int i = 0; i < 300 && activity.findViewById(R.id.code) == null; i++) {
            idle();
            Thread.sleep(10);
        }
        assertNotNull(activity.findViewById(R.id.code));
        String code = AppPreferences.getInstance().getString("verification_code");
        // On this path, the stored code doubles as the activity's verificationId.
        assertEquals(code, activity.verificationId);
        assertNotNull(FirebaseDatabase.getInstance().getReference("verificationSms/+12015550123").get().getResult().getValue());

        // The right code signs the user in with the number, as the SMS-code path does.
        ((EditText) activity.findViewById(R.id.code)).setText(code);
        activity.findViewById(R.id.button_verify).performClick();
        idle();
        assertTrue(AppUtils.isVerified());
        assertEquals("+12015550123", FirebaseAuth.getInstance().getCurrentUser().getPhoneNumber());
        String uid = FirebaseAuth.getInstance().getUid();
        assertEquals("+12015550123", FirebaseDatabase.getInstance().getReference("users/" + uid + "/phoneNumber").get().getResult().getValue());
    }

    @Test
    public void anInvalidNumberStaysOnItsStep() {
        VerificationActivity activity = open();
        EditText number = activity.findViewById(R.id.phone_number);
        // A two-digit number is refused with the format error, and the confirmation step never
        // appears.
        number.setText("12");
        activity.findViewById(R.id.button_next).performClick();
        idle();
        assertEquals(activity.getString(R.string.phone_number_format), String.valueOf(number.getError()));
        assertNull(activity.findViewById(R.id.button_yes));
    }

    @Test
    public void anEmptyCodeIsRefused() {
        VerificationActivity activity = open();
        // Setting verificationId and showing the code step directly skips sending, so only the
        // check for an empty code is tested.
        activity.verificationId = "sent";
        activity.showFragment("fragment_enter_code");
        idle();
        activity.findViewById(R.id.button_verify).performClick();
        idle();
        EditText code = activity.findViewById(R.id.code);
        assertEquals(activity.getString(R.string.verification_code_empty), String.valueOf(code.getError()));
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertFalse(AppPreferences.isVerified());
    }
}
