/*
 * Records a newly scheduled call for a known contact, then notifies the user and sets an alarm.
 * handle finds the contact by phone number and stores the call, with startSeconds multiplied by
 * 1000. It then links the call to the contact through a join row and shows a notification naming
 * the caller. Last, it schedules the alarm with the stored id and date. The class is itself a
 * suspending function of a CoroutineScope, so it can be passed where such a block is expected.
 */
package app.schedule

import alarm.ScheduledCallAlarm
import app.calls.db.ScheduledCallContactEntity
import app.calls.db.ScheduledCallEntity
import com.recommended.videocall.R
import app.util.AppUtils
import database.DatabaseProvider
import push.PushNotifier
import sk.talberel.videocall.GooglePlayApp
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class ScheduledCallHandler(
    private val app: GooglePlayApp,
    private val phoneNumber: String,
    private val startSeconds: Long,
    private val extras: Map<String, String>,
    // The push service starts the handler as its coroutine block.
    continuation: Continuation<Unit>? = null
) : suspend (CoroutineScope) -> Unit {
    /**
     * Running the object as a block just delegates to handle.
     */
    override suspend fun invoke(scope: CoroutineScope) = handle()

    suspend fun handle() {
        val database = DatabaseProvider.getDatabase(app)
        // An unknown phoneNumber returns before anything is stored, notified or scheduled.
        val contact =
            database.getContactDao()
                .getContact(phoneNumber)
                ?: return

        // The mask marks the arguments not given here as defaulted: the call stays editable.
        val scheduledCall =
            ScheduledCallEntity(
                startSeconds * 1000,
                extras["note"] ?: "", 53,
            )

        // The value returned by insert serves as the call's id for both the link row and the
        // alarm, so the insert must come before them.
        val scheduleId = database
            .getScheduledCallDao()
            .insert(scheduledCall)

        val connector = ScheduledCallContactEntity(scheduleId, contact.id.toLong())

        database.getScheduledCallContactDao()
            .insert(connector)

        // A contact without a name is shown by its phone number instead.
        val callerName = contact.name ?: contact.phoneNumber
        val formattedDate = scheduledCall.formatDate()

        val application = AppUtils.getAppContext()
        PushNotifier.showNotification(application,
            application.getString(R.string.new_scheduled_call),
            application.getString(R.string.new_scheduled_call_message, callerName, formattedDate))

        // The alarm is set only after the rows are stored and the notification is posted.
        ScheduledCallAlarm.scheduleCall(app, scheduleId, scheduledCall.date)
    }
}
