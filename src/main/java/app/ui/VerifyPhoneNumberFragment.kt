package app.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import app.listeners2.VerificationClickListener
import com.recommended.videocall.R
import preferences.AppPreferences
import sk.talberel.videocall.activities.VerificationActivity

/**
 * Confirms the entered number. Yes asks the backend whether an SMS may be sent: numbers of the
 * countries listed in eurosms_codes get their code from the backend's SMS, the others through
 * phone authentication (sendPhoneAuthCode, done by PhoneVerificationFragment).
 */
open class VerifyPhoneNumberFragment : Fragment() {

    lateinit var verificationActivity: VerificationActivity

    lateinit var yesBtn: TextView

    override fun onAttach(context: Context) {
        super.onAttach(context)
        verificationActivity = context as VerificationActivity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_verify_phone_number, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val phoneNumber = verificationActivity.phoneNumber
        ViewCompat.requireViewById<TextView>(view, R.id.phone_number).text = phoneNumber.phoneNumberInternational ?: phoneNumber.number
        val euroSmsCodes = AppPreferences.getInstance().getString("eurosms_codes").split(Regex("[^0-9A-Za-z]+"))
        val useEuroSms = phoneNumber.countryCodeString in euroSmsCodes || phoneNumber.regionCode in euroSmsCodes
        yesBtn = ViewCompat.requireViewById(view, R.id.button_yes)
        yesBtn.setOnClickListener(VerificationClickListener(this, useEuroSms))
        ViewCompat.requireViewById<View>(view, R.id.button_no).setOnClickListener { verificationActivity.showFragment("fragment_enter_phone") }
    }

    /** Sends the code by phone authentication; PhoneVerificationFragment does it. */
    open fun sendPhoneAuthCode() {
    }

    fun continueVerification() = sendPhoneAuthCode()

    /** The backend sent its SMS with this code, which the code step then checks, and a sign-in token. */
    fun onEuroSmsSent(code: String, token: String) {
        verificationActivity.verificationId = code
        verificationActivity.customToken = token
        verificationActivity.showFragment("fragment_enter_code")
    }

    fun showVerificationFailed() {
        Toast.makeText(requireContext(), R.string.verification_failed, Toast.LENGTH_LONG).show()
        yesBtn.isEnabled = true
        yesBtn.text = getString(R.string.yes)
    }
}
