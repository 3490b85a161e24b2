/*
 * Drives NotificationReceiver.onReceive directly, with an explicit intent for each notification
 * action, and then checks what the action leaves behind. That result is a state string in the
 * Firebase database, a cancelled notification or a started activity. receive builds and delivers
 * the intent, and read fetches a database value by its path. post first puts a bare notification
 * under an id, so a test can see that the action removes it. Each test posts, then receives, then
 * asserts.
 */
package sk.talberel.videocall.services

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import com.google.firebase.database.FirebaseDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import preferences.AppPreferences
import sk.talberel.videocall.activities.MainActivity
import sk.talberel.videocall.activities.SettingsActivity

/** The actions of the app's notifications, delivered to NotificationReceiver. */
@RunWith(RobolectricTestRunner::class)
class NotificationActionsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    private fun receive(action: String, vararg extras: Pair<String, Any>) {
        val intent = Intent(app, NotificationReceiver::class.java).setAction(action)
        // Int values are put as int extras; every other value is cast to String, so an extra of
        // any other type fails with a ClassCastException.
        extras.forEach { (key, value) -> if (value is Int) intent.putExtra(key, value) else intent.putExtra(key, value as String) }
        NotificationReceiver().onReceive(app, intent)
    }

    private fun read(path: String): Any? {
        val reference = FirebaseDatabase.getInstance().getReference(path)
        return reference.repo.snapshot(reference).value
    }

    private fun post(id: Int) = manager.notify(id, Notification.Builder(app, "default_channel").setSmallIcon(android.R.drawable.ic_dialog_info).build())

    @Test
    fun aDismissedFileIsDeclined() {
        receive("file_declined", "fileId" to "file-2")

        assertEquals("rejected", read("videoMessages/file-2/state"))
    }

    @Test
    fun choosingGamesTurnsThemOnAndOpensThem() {
        post(7)

        receive("prefer_games", "extra_notification_id" to 7)

        assertTrue(AppPreferences.getInstance().getBoolean("games_notifications"))
        // Id 7 reached the receiver only through extra_notification_id, so its absence shows that
        // the receiver cancels the id it is given.
        assertNull(shadowOf(manager).getNotification(7))
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, opened.component!!.className)
        assertEquals("type_games", opened.getStringExtra("show_gamezop"))
    }

    @Test
    fun manageOpensTheSettings() {
        post(8)

        receive("manage_notifications", "extra_notification_id" to 8)

        assertNull(shadowOf(manager).getNotification(8))
        assertEquals(SettingsActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun aDeclinedCallMarksItsRoomAndStopsRinging() {
        post(1001)

        // The decline passes no notification id. The action itself removes id 1001, the same id
        // under which PushMessagesTest finds the ringing call notification.
        receive("video_call_decline", "room_name" to "room-2")

        assertEquals("declined", read("rooms/room-2/state"))
        assertNull(shadowOf(manager).getNotification(1001))
    }
}
