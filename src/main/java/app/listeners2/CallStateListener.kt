/*
 * Handles one value passed to a function-typed callback, and the constructor used decides how that
 * value is read. Built with the video call activity, the value is a CallState. The status text
 * follows dialing and ringing, and an accepted call starts a Firebase callable-function chain for
 * "getTwilioAccessToken". A hang-up goes to the view model, and a decline releases local media and
 * returns to MainActivity. Built with the verification fragment, the value is a Boolean: true
 * sends a new six-digit code or continues verification, and false warns the user and schedules a
 * reminder broadcast.
 */
package app.listeners2

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.widget.Toast
import app.remote.ApiCaller
import app.ui.VerifyPhoneNumberFragment
import com.recommended.videocall.R
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.functions.CallContinuation
import sk.talberel.videocall.activities.MainActivity
import sk.talberel.videocall.activities.VideoCallTwilioActivity
import sk.talberel.videocall.models.CallState
import sk.talberel.videocall.services.LocalPushService
import java.security.SecureRandom
import java.util.ArrayList
import preferences.AppPreferences

class CallStateListener : (Any?) -> Unit {

    /**
     * Selects the branch in invoke: 0 for the video call activity and 1 for the verification
     * fragment. Only the constructors set it, and invoke treats every value other than 0 like 1.
     */
    private val type: Int
    private val showInterstitial: Boolean
    /**
     * Held as Any and cast back in invoke according to type, so type and owner must be set
     * together, as both constructors do.
     */
    private val owner: Any

    constructor(videoCallTwilioActivity: VideoCallTwilioActivity, showInterstitial: Boolean) : super() {
        type = 0
        this.showInterstitial = showInterstitial
        this.owner = videoCallTwilioActivity
    }

    constructor(verifyPhoneNumberFragment: VerifyPhoneNumberFragment, showInterstitial: Boolean) : super() {
        type = 1
        this.showInterstitial = showInterstitial
        this.owner = verifyPhoneNumberFragment
    }

    override fun invoke(value: Any?) {

        when (type) {

            // Call state changes of the video call screen
            0 -> {
                val videoCallTwilioActivity = owner as VideoCallTwilioActivity

                // A null or unlisted CallState falls through to the empty else branch, and a value
                // of another type makes this cast throw.
                when (value as CallState?) {

                    CallState.Dialing ->
                        videoCallTwilioActivity.binding.state.setText(R.string.dialing)

                    CallState.Ringing ->
                        videoCallTwilioActivity.binding.state.setText(R.string.ringing)

                    CallState.Accepted -> {

                        videoCallTwilioActivity.binding.state.setText(R.string.joining_room)

                        val viewModel = videoCallTwilioActivity.viewModel
                        // Arguments for the callable function are the caller's phone number as
                        // identity and the room to join.
                        val params = mapOf("identity" to viewModel.myPhoneNumber, "room" to viewModel.roomName)

                        val functions = com.google.firebase.functions.FirebaseFunctions.getInstance()
                        val options = com.google.firebase.functions.HttpsCallOptions()
                        options.timeout = com.google.firebase.functions.HttpsCallOptions.DEFAULT_TIMEOUT
                        val executor = functions.executor

                        // Each continueWithTask step starts only after the previous task
                        // completes, and all steps run on the functions executor. The named
                        // function is therefore called only after the provider task finishes, and
                        // the final listener receives the outcome of the whole chain.
                        com.google.firebase.functions.FirebaseFunctions.providerReady.task
                            .continueWithTask(executor, app.callback.CallbackAdapter(functions, options) as Continuation<Void, Task<Any>>)
                            .continueWithTask(executor, CallContinuation(functions, "getTwilioAccessToken", params, options))
                            .addOnCompleteListener(com.google.firebase.messaging.BackendCompleteListener(viewModel, 3))
                    }

                    CallState.HangUp ->
                        videoCallTwilioActivity.viewModel.hangUp()

                    CallState.Declined -> {

                        val viewModel = videoCallTwilioActivity.viewModel
                        // The timer may be null, so it is cancelled only when present. Both local
                        // tracks are released before leaving the screen.
                        viewModel.timer?.cancel()
                        viewModel.localVideoTrack.release()
                        viewModel.localAudioTrack.release()

                        val intent = Intent(videoCallTwilioActivity, MainActivity::class.java)

                        intent.putExtra("show_interstitial_ad", showInterstitial.not())
                        // With FLAG_ACTIVITY_CLEAR_TOP, if MainActivity already runs in this task,
                        // the activities above it are finished, this call screen included.
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP

                        videoCallTwilioActivity.startActivity(intent)
                    }

                    else -> {}
                }

            }

            // Result of the check whether another verification SMS may be sent
            else -> {

                val verifyPhoneNumberFragment = owner as VerifyPhoneNumberFragment

                if (value as Boolean) {

                    if (showInterstitial) {

                        val codeList = ArrayList<Int>()

                        // Six digits, each drawn on its own from 0 to 9, are shuffled and joined
                        // as a string, so leading zeros survive: [0, 4, 4, 9, 1, 7] yields
                        // "044917" before shuffling.
                        for (i in 1..6) {
                            codeList.add(SecureRandom().nextInt(10))
                        }

                        codeList.shuffle()

                        val code = codeList.joinToString(separator = "")

                        // The code is stored before the send request, so it is kept even when
                        // sending fails.
                        AppPreferences.getInstance().putString("verification_code", code)

                        val actionData = com.google.gson.JsonObject()
                        actionData.addProperty("phone_number", verifyPhoneNumberFragment.verificationActivity.phoneNumber.number)
                        actionData.addProperty("code", code)

                        ApiCaller.callAction("send-euro-sms", actionData)
                            .addOnCompleteListener(com.google.firebase.messaging.ValueCompleteListener(3, verifyPhoneNumberFragment, code))

                    } else
                        verifyPhoneNumberFragment.continueVerification()

                } else if (verifyPhoneNumberFragment.activity != null) {

                    // This branch runs only while the fragment has an activity. Any exception from
                    // the toast or button reset is swallowed, so the reminder below is still
                    // scheduled.
                    try {

                        Toast.makeText(verifyPhoneNumberFragment.context, "You have sent too many SMS in short period of time.", Toast.LENGTH_LONG).show()

                        verifyPhoneNumberFragment.yesBtn.isEnabled = true
                        verifyPhoneNumberFragment.yesBtn.text = verifyPhoneNumberFragment.getString(R.string.yes)

                    } catch (e: Exception) {
                    }

                    // Remind the user in a day to verify the phone number
                    val context = verifyPhoneNumberFragment.requireContext()
                    val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                    val broadcastIntent = Intent(context, LocalPushService::class.java).apply {
                        putExtra("type", "verify_phone_number")
                    }
                    // A fixed request code with FLAG_UPDATE_CURRENT reuses one PendingIntent, so
                    // scheduling again replaces the earlier reminder instead of adding a second
                    // one.
                    val pendingIntent = PendingIntent.getBroadcast(context, 1007, broadcastIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                    // 24 * 60 * 60 * 1000 = 86,400,000 ms, which is one day and fits in an Int.
                    // RTC_WAKEUP uses wall-clock time and wakes the device when the alarm is due.
                    alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + (24 * 60 * 60 * 1000), pendingIntent)

                }

            }

        }

    }

}
