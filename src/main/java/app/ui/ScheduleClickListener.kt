package app.ui

import android.Manifest
import android.app.AlarmManager
import android.content.Context
import android.os.Build
import android.view.View

import com.karumi.dexter.Dexter
import com.recommended.videocall.R

/**
 * Mode 0 opens the contact picker. Any other value saves the call.
 */
class ScheduleClickListener(
        private val owner: ScheduledCallFragment,
        private val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                owner.activityReference.get()
                        ?.supportFragmentManager
                        ?.beginTransaction()
                        ?.apply {
                            // Pop animations are 0, so going back from the picker plays no
                            // animation.
                            setCustomAnimations(R.animator.slide_in_left, R.animator.slide_out_right, 0, 0)
                            replace(R.id.fragment_container, ContactPickerFragment())
                            // This back stack entry is what the picker's popBackStack returns to.
                            addToBackStack(null)
                            commit()
                        }
            }
            else -> {
                val alarmManager = owner.requireContext().getSystemService(Context.ALARM_SERVICE) as AlarmManager
                // Below Android 12 (S) the save needs no exact-alarm check. From S on, saving
                // waits for that permission.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || alarmManager.canScheduleExactAlarms()) {
                    owner.saveScheduledCall()
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    Dexter
                            .withContext(owner.requireContext())
                            .withPermission(Manifest.permission.SCHEDULE_EXACT_ALARM)
                            .withListener(ScheduleCallPermissionListener(owner))
                            .check()
                }
            }
        }
    }
}
