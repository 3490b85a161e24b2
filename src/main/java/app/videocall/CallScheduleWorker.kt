/*
 * Saves a scheduled call from the holder's model to the database, then schedules an alarm for it.
 * run takes the insert path when the call's id is zero or negative and the update path otherwise,
 * and both paths yield the id passed to ScheduledCallAlarm.
 */
package app.videocall

import android.content.Context
import alarm.ScheduledCallAlarm
import app.calls.db.ScheduledCallContactEntity

class CallScheduleWorker(
    val holder: ScheduledCallViewModel,
    val context: Context
) {
    suspend fun run() {
        val repository = holder.repository
        val repositoryContact = holder.scheduleRepository

        // Calls without an id are inserted together with their contacts, existing ones are updated
        val savedId = if (holder.model.scheduledCall.id <= 0) {
            repository.insert(holder.model.scheduledCall).also { id ->
                holder.model.contacts.map {
                    // Each link row pairs the id returned by the insert with a contact id widened
                    // to Long.
                    ScheduledCallContactEntity(
                        id,
                        it.id.toLong()
                    )
                }.let { repositoryContact.insert(it) }
            }
        } else {
            holder.model.scheduledCall.id.also {
                repositoryContact.updateContacts(holder.model)
                repository.update(holder.model.scheduledCall)
            }
        }

        ScheduledCallAlarm.scheduleCall(
            context,
            savedId,
            holder.model.scheduledCall.date
        )
    }
}
