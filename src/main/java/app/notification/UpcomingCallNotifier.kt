/*
 * Looks up one scheduled call by id and, when it exists, posts a push notification about it. show
 * suspends because the database lookup does. The passed context is used only to open the database.
 */
package app.notification

import android.content.Context
import com.recommended.videocall.R
import app.util.AppUtils
import database.DatabaseProvider
import fragment.joinThreeStrings
import push.PushNotifier

class UpcomingCallNotifier(
    private val context: Context,
    private val scheduledCallId: Long,
) {

    suspend fun show() {
        val scheduledCall = DatabaseProvider.getDatabase(context).getScheduledCallDao()
            .getById(scheduledCallId)

        // When getById finds nothing, no notification is shown.
        if (scheduledCall != null) {
            // Title and text come from the app-wide context from AppUtils, not from the context
            // given to the constructor.
            val application = AppUtils.getAppContext()
            val title = application.getString(R.string.upcoming_call)
            // An empty note falls back to the localized message with the formatted date; otherwise
            // the note and the date go through joinThreeStrings with " at " between them.
            val text = if (scheduledCall.note.isEmpty())
                application.getString(R.string.you_have_scheduled_call, scheduledCall.formatDate())
            else
                joinThreeStrings(scheduledCall.note, " at ", scheduledCall.formatDate())

            PushNotifier.showNotification(application, title, text)
        }
    }

}
