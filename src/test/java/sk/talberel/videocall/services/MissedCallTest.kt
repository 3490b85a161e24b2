/*
 * Tests two push actions of the messaging service. A cancelCall message writes a missed incoming
 * call with zero duration to the call history, read through the same live query the call menu
 * uses. Each newVideoCallHangUp message posts its own notice whose one action starts
 * VideoCallTwilioActivity for that caller. Both tests close and clear the static database instance
 * at the end, so the next test builds it anew.
 */
package sk.talberel.videocall.services

import android.app.NotificationManager
import android.os.Bundle
import android.os.Looper
import androidx.core.app.NotificationCompat
import app.calls.db.CallHistoryEntity
import app.listeners2.DatabaseQueryFunction
import com.google.firebase.messaging.RemoteMessage
import database.DatabaseProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import sk.talberel.videocall.activities.VideoCallTwilioActivity
import sk.talberel.videocall.db.VideoCallDatabase

/**
 * A call that the caller cancels is kept in the call history as a missed incoming call, and each
 * missed-call notice calls back its own caller.
 */
@RunWith(RobolectricTestRunner::class)
class MissedCallTest {
    @Test
    fun aCancelledCallIsStoredAsMissed() {
        val service = Robolectric.setupService(MyFirebaseMessagingService::class.java)
        // The RemoteMessage is built from a Bundle, so its data holds the action and phoneNumber
        // keys.
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("action", "cancelCall")
            putString("phoneNumber", "+421900000007")
        }))

        val db = DatabaseProvider.getDatabase(RuntimeEnvironment.getApplication())
        var rows: List<CallHistoryEntity>? = null
        db.invalidationTracker.createLiveData(arrayOf("call_history"), false, DatabaseQueryFunction(4))
            .observeForever { rows = it as List<CallHistoryEntity> }
        // The row is written on the database executor; the list arrives on the main looper.
        val end = System.currentTimeMillis() + 5000
        // Polls every 10 ms for up to five seconds until the list holds a row.
        while (rows.isNullOrEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // single: one cancelled call gives exactly one row.
        val missed = rows!!.single()
        assertEquals("+421900000007", missed.phoneNumber)
        assertTrue(missed.isIncoming)
        assertEquals(0, missed.duration)
        VideoCallDatabase.instance?.close()
        VideoCallDatabase.instance = null
    }

    @Test
    fun eachMissedCallNoticeCallsBackItsOwnCaller() {
        val app = RuntimeEnvironment.getApplication()
        val service = Robolectric.setupService(MyFirebaseMessagingService::class.java)
        // Two different callers, so a notice showing the wrong number would be caught.
        for (caller in listOf("+421905333444", "+421900111222")) {
            service.onMessageReceived(RemoteMessage(Bundle().apply {
                putString("action", "newVideoCallHangUp")
                putString("phoneNumber", caller)
            }))
        }
        val notices = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
        // Two notices, so the second message did not replace the first.
        assertEquals(2, notices.size)
        for (notice in notices) {
            val named = notice.extras.getCharSequence(NotificationCompat.EXTRA_TEXT).toString()
            // Each notice has one action, and sending it starts the call screen, which the app
            // shadow records.
            notice.actions.single().actionIntent.send()
            val opened = shadowOf(app).nextStartedActivity
            assertEquals(VideoCallTwilioActivity::class.java.name, opened.component!!.className)
            // The notice text ends with the number the call screen is started for; the text is
            // shown if the check fails.
            assertTrue(named, named.endsWith(opened.getStringExtra("phone_number")!!))
        }
        VideoCallDatabase.instance?.close()
        VideoCallDatabase.instance = null
    }
}
