/*
 * After a time is picked, writes the hour and minute into the calendar and stores the resulting
 * date in the view model. It then refreshes the owner's date text, the date color and the save
 * button.
 */
package app.ui

import android.app.TimePickerDialog
import android.widget.TimePicker

import java.util.Calendar

import app.calls.db.ScheduledCallEntity
import sk.talberel.videocall.models.ScheduledCall

class TimeSetListener(
        private val calendar: Calendar,
        private val scheduledCall: ScheduledCall,
        private val owner: ScheduledCallFragment
) : TimePickerDialog.OnTimeSetListener {

    override fun onTimeSet(view: TimePicker?, hours: Int, minutes: Int) {
        // Only hour and minute change: if the calendar held 09:00 and 17:30 is picked, the day
        // stays, and seconds and milliseconds keep their old values.
        calendar.apply {
            set(Calendar.HOUR_OF_DAY, hours)
            set(Calendar.MINUTE, minutes)
        }

        val call = scheduledCall.scheduledCall.copy(date = calendar.timeInMillis)
        // The new model is built from the scheduledCall given to the constructor, not from the
        // current model, so model changes made since then are replaced.
        owner.viewModel.model = scheduledCall.copy(scheduledCall = call)
        owner.binding.date.text = call.formatDate()
        owner.updateDateColor(owner.viewModel.model)
        owner.binding.buttonSave.isEnabled = scheduledCall.contacts.isNotEmpty() && owner.viewModel.model.hasValidDate()
    }
}

/**
 * The copy that the editor makes with a new date or note, through the entity's own copy: the
 * mask keeps the invite flag.
 */
fun ScheduledCallEntity.copy(date: Long = this.date, note: String = this.note): ScheduledCallEntity =
        ScheduledCallEntity.copy(this, date, note, 16)
