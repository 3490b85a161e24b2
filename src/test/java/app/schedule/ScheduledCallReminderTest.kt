/*
 * Each test starts on an empty database: the singleton is cleared and the file deleted before it,
 * and the database is closed after it, so row ids start at 1. Robolectric's shadows of
 * NotificationManager and AlarmManager record the notifications posted and the alarms set, and the
 * assertions read them. DAO and handler calls run through io, which blocks the test thread until
 * the work finishes on Dispatchers.IO.
 */
package app.schedule

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import app.calls.db.ContactEntity
import app.calls.db.ScheduledCallEntity
import app.notification.UpcomingCallNotifier
import app.videocall.ScheduledCallViewModel
import database.DatabaseProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import sk.talberel.videocall.GooglePlayApp
import sk.talberel.videocall.db.VideoCallDatabase
import sk.talberel.videocall.models.ScheduledCall

/** Scheduled calls: saved on the schedule screen or by a contact's push, announced, and reminded. */
@RunWith(RobolectricTestRunner::class)
class ScheduledCallReminderTest {
    private val app = RuntimeEnvironment.getApplication() as GooglePlayApp
    private val notificationManager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    private val notifications = shadowOf(notificationManager)
    private val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)

    @Before
    fun newDatabase() {
        // Clearing the singleton before deleting the file makes the next getDatabase open a new,
        // empty database instead of reusing the old handle.
        VideoCallDatabase.instance = null
        app.deleteDatabase(DatabaseProvider.DATABASE_NAME)
    }

    @After
    fun closeDatabase() {
        VideoCallDatabase.instance?.close()
        VideoCallDatabase.instance = null
    }

    /**
     * Room rejects queries on the main thread by default, so every suspend database call runs on
     * IO while the test waits.
     */
    private fun <T> io(block: suspend () -> T): T = runBlocking(Dispatchers.IO) { block() }

    /**
     * single() fails unless exactly one notification was posted; the result reads "title: text".
     */
    private fun onlyText(): String {
        val posted = notifications.allNotifications.single()
        return posted.extras.getCharSequence(NotificationCompat.EXTRA_TITLE).toString() + ": " +
            posted.extras.getCharSequence(NotificationCompat.EXTRA_TEXT)
    }

    @Test
    fun aCallScheduledByAContactIsStoredAnnouncedAndRemindedAtItsTime() {
        val db = DatabaseProvider.getDatabase(app)
        val contactId = io { db.contactDao.insert(listOf(ContactEntity(0, 4, "Ana", "+421900000001", true, 0L, false))) }.single()

        // The push gives the time in seconds, and the stored date is that value times 1000:
        // 1_900_000_000 s becomes 1_900_000_000_000 ms.
        io { ScheduledCallHandler(app, "+421900000001", 1_900_000_000L, mapOf("note" to "lunch")).handle() }

        val call = io { db.scheduledCallDao.getWithContacts(1L) }
        assertEquals(1_900_000_000_000L, call.scheduledCall.date)
        assertEquals("lunch", call.scheduledCall.note)
        // The call is linked to the contact whose number matches the push's sender.
        assertEquals(listOf(contactId), call.contacts.map { it.id.toLong() })
        assertEquals("New scheduled call: Ana scheduled a video call with you for ${call.scheduledCall.formatDate()}.", onlyText())

        // Exactly one alarm, at the call's own time; its intent targets LocalPushService with the
        // reminder type and the call's id 1.
        val alarm = alarms.scheduledAlarms.single()
        assertEquals(1_900_000_000_000L, alarm.triggerAtTime)
        val reminder = shadowOf(alarm.operation).savedIntent
        assertEquals("sk.talberel.videocall.services.LocalPushService", reminder.component!!.className)
        assertEquals("scheduled_call_reminder", reminder.getStringExtra("type"))
        assertEquals(1L, reminder.getLongExtra("id", 0L))
    }

    @Test
    fun aCallFromAnUnknownNumberIsIgnored() {
        // The number matches no stored contact, so nothing is saved, posted or scheduled.
        io { ScheduledCallHandler(app, "+421900000009", 1_900_000_000L, emptyMap()).handle() }

        assertNull(io { DatabaseProvider.getDatabase(app).scheduledCallDao.getById(1L) })
        assertTrue(notifications.allNotifications.isEmpty())
        assertTrue(alarms.scheduledAlarms.isEmpty())
    }

    @Test
    fun theReminderShowsTheCallsNoteOrTheGenericMessage() {
        val calls = DatabaseProvider.getDatabase(app).scheduledCallDao
        val withNote = io { calls.insert(ScheduledCallEntity(1_900_000_000_000L, "standup", 0)) }
        val withoutNote = io { calls.insert(ScheduledCallEntity(1_900_000_000_000L, "", 0)) }
        // The expected date text comes from an unsaved entity with the same date.
        val date = ScheduledCallEntity(1_900_000_000_000L, "", 0).formatDate()

        // 99 is not the id of any stored call, so no notification is posted.
        io { UpcomingCallNotifier(app, 99L).show() }
        assertTrue(notifications.allNotifications.isEmpty())

        io { UpcomingCallNotifier(app, withNote).show() }
        assertEquals("Upcoming video call: standup at $date", onlyText())

        // Cleared so that onlyText sees only the next notification.
        notificationManager.cancelAll()
        io { UpcomingCallNotifier(app, withoutNote).show() }
        assertEquals("Upcoming video call: You have a video call scheduled for $date.", onlyText())
    }

    @Test
    fun theScheduleScreenSavesANewCallWithItsContactsAndAnEditReplacesThem() {
        val db = DatabaseProvider.getDatabase(app)
        io { db.contactDao.insert(listOf("Ana", "Ben", "Cyril").map { ContactEntity(0, 1, it, "+$it", true, 0L, false) }) }
        val (ana, ben, cyril) = listOf("Ana", "Ben", "Cyril").map { io { db.contactDao.getContact("+$it") } }
        val viewModel = ScheduledCallViewModel(app)

        // The three-argument entity carries no id, so saving inserts a new call, which becomes row
        // 1.
        viewModel.model = ScheduledCall(ScheduledCallEntity(1_900_000_000_000L, "plan", 0), listOf(ana, ben))
        io { viewModel.scheduleCall(app) }
        val saved = io { db.scheduledCallDao.getWithContacts(1L) }
        assertEquals("plan", saved.scheduledCall.note)
        assertEquals(listOf("Ana", "Ben"), saved.contacts.map { it.name })
        assertEquals(1_900_000_000_000L, alarms.scheduledAlarms.single().triggerAtTime)

        // This entity carries id 1, so saving edits the saved call: the date moves 3_600_000 ms
        // (one hour) later and Cyril replaces Ana and Ben.
        viewModel.model = ScheduledCall(ScheduledCallEntity(1L, 1_900_003_600_000L, 0L, "plan B", false, true), listOf(cyril))
        io { viewModel.scheduleCall(app) }
        val edited = io { db.scheduledCallDao.getWithContacts(1L) }
        assertEquals(1_900_003_600_000L, edited.scheduledCall.date)
        assertEquals("plan B", edited.scheduledCall.note)
        assertEquals(listOf("Cyril"), edited.contacts.map { it.name })
        // Still a single alarm, now at the new time, so the edit replaced the earlier alarm.
        assertEquals(1_900_003_600_000L, alarms.scheduledAlarms.single().triggerAtTime)
    }
}
