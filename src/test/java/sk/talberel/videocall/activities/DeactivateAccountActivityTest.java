/*
 * Before each test, a user is signed in through the system properties that FirebaseAuth reads.
 * Their number is stored under users/user-1 in the realtime database, and the active network is
 * given internet capability. Each test opens DeactivateAccountActivity, types a number, taps
 * deactivate and runs the main looper. It then checks the user's record and the message of the
 * latest dialog. The properties are cleared after each test.
 */
package sk.talberel.videocall.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.recommended.videocall.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** Account deactivation: the verified number typed again deletes the user; another one is refused. */
@RunWith(RobolectricTestRunner.class)
public class DeactivateAccountActivityTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads the whole user record; the first test expects null once the user is deleted.
     */
    private static Object record() {
        return FirebaseDatabase.getInstance().getReference("users/user-1").get().getResult().getValue();
    }

    /**
     * Reads the message text through the standard android.R.id.message view.
     */
    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private static DeactivateAccountActivity typeAndConfirm(String number) {
        DeactivateAccountActivity activity = Robolectric.buildActivity(DeactivateAccountActivity.class).setup().get();
        // Runs work posted during setup before the number is typed.
        idle();
        ((EditText) activity.findViewById(R.id.phone_number)).setText(number);
        activity.findViewById(R.id.button_deactivate).performClick();
        // Lets the number check and its dialog complete before the caller asserts.
        idle();
        return activity;
    }

    @Before
    public void signedInAndOnline() {
        System.setProperty(FirebaseAuth.UID_PROPERTY, "user-1");
        // The verified number of the signed-in user; the same value is stored in the user's record
        // below.
        System.setProperty(FirebaseAuth.PHONE_PROPERTY, "+12015550123");
        FirebaseDatabase.getInstance().getReference("users/user-1/phoneNumber").setValue("+12015550123");
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // An internet capability on the active network lets the activity see itself as online.
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
    }

    @After
    public void signedOut() {
        System.clearProperty(FirebaseAuth.UID_PROPERTY);
        System.clearProperty(FirebaseAuth.PHONE_PROPERTY);
    }

    @Test
    public void theVerifiedNumberDeletesTheUsersRecord() {
        // Typed in local form with dashes and no country code; the test expects this to match the
        // stored number and delete the record.
        DeactivateAccountActivity activity = typeAndConfirm("201-555-0123");
        assertNull(record());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.account_deactivated), message(dialog));

        // The dialog hands the click to its listener through the main looper.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Confirming the dialog leads to MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anotherNumberShowsItsDialogAndKeepsTheUser() {
        // The number differs only in its last digits. The test expects the incorrect-number
        // message and the stored number left in place.
        DeactivateAccountActivity activity = typeAndConfirm("201-555-0199");
        assertEquals(activity.getString(R.string.incorrect_number_message), message(ShadowDialog.getLatestDialog()));
        assertEquals("+12015550123", FirebaseDatabase.getInstance().getReference("users/user-1/phoneNumber").get().getResult().getValue());
    }
}
