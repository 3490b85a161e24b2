/*
 * Test helper that signs a user in by running VerificationActivity, on either the SMS path or the
 * euro-SMS path. It keeps the resulting uid, phone number and "private_key" preference. use()
 * writes them back into the FirebaseAuth system properties and the preference, so tests can switch
 * between several verified users in one process. verify clears the sign-in first, so each call
 * starts signed out, and it leaves the new user in use.
 */
package sk.talberel.videocall.activities

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.PhoneAuthProvider
import com.recommended.videocall.R
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import preferences.AppPreferences
import sk.talberel.videocall.models.PhoneNumber
import java.time.Duration

/** A user verified through VerificationActivity; its sign-in and private key stand for its device. */
class VerifiedUser private constructor(val uid: String, val phoneNumber: String, private val privateKey: String) {

    /** This user's device is the one in use. */
    fun use() {
        // The same two properties that VerificationActivityTest clears to sign out.
        System.setProperty(FirebaseAuth.UID_PROPERTY, uid)
        System.setProperty(FirebaseAuth.PHONE_PROPERTY, phoneNumber)
        // Restores the key this user got at verification, replacing the key of any user verified
        // later.
        AppPreferences.getInstance().putString("private_key", privateKey)
    }

    companion object {
        /**
         * Polls until done holds, for at most 5000 ms of wall time, advancing the looper 50 ms per
         * round. On timeout it returns quietly, so the caller's next step fails instead.
         */
        fun idleUntil(done: () -> Boolean) {
            val end = System.currentTimeMillis() + 5000
            while (!done() && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                Thread.sleep(10)
            }
        }

        /** Verifies a US number (e.g. "201-555-0123") by the SMS code, or by the euro-SMS code. */
        fun verify(number: String, euroSms: Boolean): VerifiedUser {
            System.clearProperty(FirebaseAuth.UID_PROPERTY)
            System.clearProperty(FirebaseAuth.PHONE_PROPERTY)
            // "US" sends the US number through the euro-SMS path; the other value keeps it on the
            // SMS-code path.
            AppPreferences.getInstance().putString("eurosms_codes", if (euroSms) "US" else "")
            val activity = Robolectric.buildActivity(VerificationActivity::class.java).setup().get()
            val countries = activity.findViewById<Spinner>(R.id.country_spinner)
            // Picks the first spinner position whose PhoneNumber has region "US", and throws if no
            // such position exists.
            countries.setSelection((0 until countries.count).first { (countries.getItemAtPosition(it) as PhoneNumber).regionCode == "US" })
            idleUntil { activity.phoneNumber.regionCode == "US" }
            activity.findViewById<EditText>(R.id.phone_number).setText(number)
            activity.findViewById<View>(R.id.button_next).performClick()
            idleUntil { activity.findViewById<View>(R.id.button_yes) != null }
            activity.findViewById<View>(R.id.button_yes).performClick()
            idleUntil { activity.findViewById<View>(R.id.code) != null }
            // Only dashes are removed, so "201-555-0123" becomes "+12015550123", the key used in
            // sentCodes.
            val e164 = "+1" + number.replace("-", "")
            val code = if (euroSms) AppPreferences.getInstance().getString("verification_code") else PhoneAuthProvider.sentCodes[e164]
            activity.findViewById<EditText>(R.id.code).setText(code)
            activity.findViewById<View>(R.id.button_verify).performClick()
            idleUntil { activity.findViewById<View>(R.id.button) != null }
            // The !! calls throw if sign-in did not complete within the waits above.
            return VerifiedUser(FirebaseAuth.getInstance().uid!!, FirebaseAuth.getInstance().currentUser!!.phoneNumber!!,
                AppPreferences.getInstance().getString("private_key"))
        }
    }
}
