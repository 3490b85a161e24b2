package app.notification

import android.content.Context
import com.recommended.videocall.R
import app.util.AppUtils
import database.DatabaseProvider
import fragment.joinThreeStrings
import push.PushNotifier

class UpcomingCallNotifier(
    private val context: Context,
    private val startTime: Long,
) {

    suspend fun show() {
        val nextCall = DatabaseProvider.getDatabase(context).getScheduledCallDao()
            .getNext(startTime)

        // When getNext finds nothing, no notification is shown.
        if (nextCall != null) {
            val application = AppUtils.getAppContext()
            val title = application.getString(R.string.upcoming_call)
            // An empty note falls back to the generic message; otherwise the text is note + " at "
            // + date.
            val text = if (nextCall.note.isEmpty())
                application.getString(R.string.you_have_scheduled_call, nextCall.formatDate())
            else
                joinThreeStrings(nextCall.note, " at ", nextCall.formatDate())

            PushNotifier.showNotification(application, title, text)
        }
    }

}
