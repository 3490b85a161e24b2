/*
 * Handles the two buttons of ScheduledCallFragment by mode: 0 opens the contact picker, and any
 * other value saves the call once exact alarms may be scheduled.
 */
package app.ui

import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.View

import com.recommended.videocall.R

class ScheduleClickListener(
        private val owner: ScheduledCallFragment,
        private val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                // If the activity reference has been cleared, the safe-call chain drops the click
                // without effect.
                owner.activityReference.get()
                        ?.supportFragmentManager
                        ?.beginTransaction()
                        ?.apply {
                            // Both pop animations are 0, so returning from the picker plays no
                            // animation.
                            setCustomAnimations(R.animator.slide_in_left, R.animator.slide_out_right, 0, 0)
                            replace(R.id.fragment_container, ContactPickerFragment())
                            // The back-stack entry lets ContactPickerFragment return here through
                            // popBackStack after a pick.
                            addToBackStack(null)
                            commit()
                        }
            }
            else -> {
                val alarmManager = owner.requireContext().getSystemService(Context.ALARM_SERVICE) as AlarmManager
                // Below Android 12 (S) the save needs no exact-alarm check. From S on, without that
                // access the user is sent to grant it on the system's page, then saves again.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || alarmManager.canScheduleExactAlarms()) {
                    owner.saveScheduledCall()
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    // The package URI opens this app's own settings page; nothing is saved on this
                    // path.
                    owner.startActivity(Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, Uri.parse("package:" + owner.requireContext().packageName)))
                }
            }
        }
    }
}
