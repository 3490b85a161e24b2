/*
 * Shows the screen that marks verification as complete, inside a VerificationActivity. When the
 * view is created, it logs an analytics event and schedules two broadcasts to LocalPushService
 * through AlarmManager: a one-off invite and a daily reminder. The button then hands control back
 * to the activity through finishVerified.
 */
package app.ui

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import databinding.FragmentCompleteBinding

import com.google.firebase.analytics.FirebaseAnalytics
import com.recommended.videocall.R

import java.util.Calendar

import sk.talberel.videocall.activities.VerificationActivity
import sk.talberel.videocall.services.LocalPushService

class VerificationFragment : Fragment() {

    /**
     * Set in onAttach and used only by the button's click handler.
     */
    var verificationActivity: VerificationActivity? = null

    lateinit var binding: FragmentCompleteBinding

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The fragment works only inside a VerificationActivity; any other host fails at attach
        // time with ClassCastException.
        if (context is VerificationActivity) {
            verificationActivity = context
        } else {
            throw ClassCastException("$context must be instance of VerificationActivity")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCompleteBinding.inflate(inflater, container)
        return binding.root as LinearLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        FirebaseAnalytics.getInstance(requireContext()).logEvent("verification_complete", Bundle())
        val context = requireContext()
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

        // One-off invite notification two minutes from now
        val inviteIntent = Intent(context, LocalPushService::class.java).apply {
            putExtra("type", "invite_friends")
        }
        // The two pending intents use different request codes, so they stay separate. Because of
        // FLAG_UPDATE_CURRENT, scheduling again with the same code reuses the pending intent, and
        // the alarm is replaced rather than duplicated each time the view is created.
        val invitePending = PendingIntent.getBroadcast(
            context, 1008, inviteIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        // 1000 * 60 * 2 = 120000 ms after the current wall-clock time, and RTC_WAKEUP wakes the
        // device for it.
        alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 1000 * 60 * 2, invitePending)

        // Daily reminder, starting tomorrow
        val reminderIntent = Intent(context, LocalPushService::class.java).apply {
            putExtra("type", "invite_friends_reminder")
        }
        val reminderPending = PendingIntent.getBroadcast(
            context, 1009, reminderIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        // Adding one day keeps the current time of day, so the first reminder fires about 24 hours
        // from now and then repeats every INTERVAL_DAY.
        val tomorrow = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 1) }
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, tomorrow.timeInMillis, AlarmManager.INTERVAL_DAY, reminderPending)

        (binding.text as TextView).text = getString(R.string.verification_complete)
        (binding.button as Button).setOnClickListener { verificationActivity!!.finishVerified() }
    }
}
