package sk.talberel.videocall.models

import i3.p_2
import app.calls.db.ContactEntity
import app.calls.db.ScheduledCallContactEntity
import app.calls.db.ScheduledCallEntity

data class ScheduledCall(val scheduledCall: ScheduledCallEntity, val contacts: List<ContactEntity> = emptyList()) {

    // Valid only if the call is more than ten minutes ahead.
    fun hasValidDate() = System.currentTimeMillis() + 1000L * 60 * 10 < scheduledCall.date

    /**
     * One join row per contact, all keyed by this call's id.
     */
    fun scheduleContacts() = contacts.map { ScheduledCallContactEntity(scheduledCall.id, it.id.toLong()) }

    companion object {
        val DIFF_CALLBACK = object : p_2<ScheduledCall>() {
            override fun areItemsTheSame(oldItem: ScheduledCall, newItem: ScheduledCall) =
                oldItem.scheduledCall.id == newItem.scheduledCall.id
            // Data-class equality compares the entity and the whole contact list.
            override fun areContentsTheSame(oldItem: ScheduledCall, newItem: ScheduledCall) = oldItem == newItem
            override fun getChangePayload(oldItem: ScheduledCall, newItem: ScheduledCall): Any = "payload_changed"
        }

        /**
         * Defaults to one hour ahead, so it passes the ten-minute check in hasValidDate.
         */
        fun newInstance(): ScheduledCall {
            return ScheduledCall(
                ScheduledCallEntity(
                    System.currentTimeMillis() + 1000L * 60L * 60L, "", 8 or 32
                )
            )
        }
    }
}
