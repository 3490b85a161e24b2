/*
 * Tests two reminder types of LocalPushService by calling onReceive with a type extra and reading
 * the single posted notification. With a stored password, the unlock reminder opens PinActivity
 * and names GuideActivity as the next screen; the file transfer reminder is checked by its title.
 */
package sk.talberel.videocall.services

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import preferences.AppPreferences
import sk.talberel.videocall.activities.GuideActivity
import sk.talberel.videocall.activities.PinActivity

/** The local reminders that the alarms deliver to LocalPushService. */
@RunWith(RobolectricTestRunner::class)
class LocalRemindersTest {
    private val app = RuntimeEnvironment.getApplication()
    private val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    /**
     * onReceive is called directly; no alarm or broadcast is involved.
     */
    private fun remind(type: String) = LocalPushService().onReceive(app, Intent(app, LocalPushService::class.java).putExtra("type", type))

    @Test
    fun theUnlockReminderOpensTheGuideThroughThePinWhenLocked() {
        // A stored password makes the reminder open the PIN screen first.
        AppPreferences.getInstance().putString("password", "1234")

        remind("unlock_video_call")

        val posted = notifications.allNotifications.single()
        assertEquals("Unlock video calls with your friends.", posted.extras.getCharSequence(NotificationCompat.EXTRA_TEXT).toString())
        // The last intent saved in the content PendingIntent is what a tap on the notification
        // starts.
        val opened = shadowOf(posted.contentIntent).savedIntents.last()
        assertEquals(PinActivity::class.java.name, opened.component!!.className)
        assertEquals(GuideActivity::class.java.name, opened.getStringExtra("next_activity_name"))
    }

    @Test
    fun theFileTransferReminderIsShown() {
        remind("file_transfer")

        assertEquals("Try file transfer feature", notifications.allNotifications.single().extras.getCharSequence(NotificationCompat.EXTRA_TITLE).toString())
    }
}
