/*
 * Feeds RemoteMessages to MyFirebaseMessagingService.onMessageReceived and a token to onNewToken.
 * Each message's data names an action. Each test then checks the result where the service leaves
 * it: the posted notification and its pending intents, the Firebase database, the Room contact
 * table, the app preferences or the storage files. push turns string pairs into the message's
 * bundle, and text reads a posted notification's text. read fetches a database value by its path,
 * and io runs a DAO call on the IO dispatcher and waits for it. After each test the database
 * singleton and the uid property are cleared, so the next test starts with neither.
 */
package sk.talberel.videocall.services

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.os.Looper
import androidx.core.app.NotificationCompat
import app.calls.db.ContactEntity
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.messaging.RemoteMessage
import com.google.firebase.storage.FirebaseStorage
import database.DatabaseProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import preferences.AppPreferences
import sk.talberel.videocall.activities.IncomingCallActivity
import sk.talberel.videocall.activities.MainActivity
import sk.talberel.videocall.activities.StartAppActivity
import sk.talberel.videocall.db.VideoCallDatabase
import java.io.ByteArrayInputStream

/** Push messages: each action gives its notification, its database row or its server record. */
@RunWith(RobolectricTestRunner::class)
class PushMessagesTest {
    private val app = RuntimeEnvironment.getApplication()
    private val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
    private val service = Robolectric.setupService(MyFirebaseMessagingService::class.java)

    @After
    fun closeDatabase() {
        VideoCallDatabase.instance?.close()
        VideoCallDatabase.instance = null
        System.clearProperty(FirebaseAuth.UID_PROPERTY)
    }

    private fun <T> io(block: suspend () -> T): T = runBlocking(Dispatchers.IO) { block() }

    private fun push(vararg data: Pair<String, String>) =
        service.onMessageReceived(RemoteMessage(Bundle().apply { data.forEach { putString(it.first, it.second) } }))

    private fun read(path: String): Any? {
        val reference = FirebaseDatabase.getInstance().getReference(path)
        return reference.repo.snapshot(reference).value
    }

    /**
     * Without an id, exactly one notification must have been posted, because single() throws
     * otherwise. With an id, the text of that notification is read; the receipts are posted under
     * id 0.
     */
    private fun text(id: Int? = null) = (if (id == null) notifications.allNotifications.single() else notifications.getNotification(id))
        .extras.getCharSequence(NotificationCompat.EXTRA_TEXT).toString()

    @Test
    fun aNewFileIsAnnouncedAndOpensItsMessage() {
        push("action" to "newVideoMessage", "videoId" to "file-1", "phoneNumber" to "+421900000002")

        assertEquals("New file from +421900000002", text())
        val posted = notifications.allNotifications.single()
        val open = shadowOf(posted.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, open.component!!.className)
        assertEquals("file-1", open.getStringExtra("fileId"))
        // The dismiss intent is the file_declined action with the same fileId that
        // NotificationActionsTest feeds NotificationReceiver, which then writes rejected to
        // videoMessages/fileId/state.
        val dismissed = shadowOf(posted.deleteIntent).savedIntent
        assertEquals("file_declined", dismissed.action)
        assertEquals("file-1", dismissed.getStringExtra("fileId"))
    }

    @Test
    fun anIncomingCallRingsAndMarksItsRoom() {
        push("action" to "newCall", "phoneNumber" to "+421900000003", "roomName" to "room-1")

        assertEquals("ringing", (read("rooms/room-1") as Map<*, *>)["state"])
        val ringing = notifications.getNotification(1001)
        assertEquals(IncomingCallActivity::class.java.name, shadowOf(ringing.fullScreenIntent).savedIntent.component!!.className)
        assertEquals(listOf("Accept", "Decline"), ringing.actions.map { it.title.toString() })
    }

    @Test
    fun aRegisteredContactIsRecordedAndMarked() {
        val db = DatabaseProvider.getDatabase(app)
        // The row is stored before the push and is not yet registered, so the service has a
        // contact to mark.
        io { db.contactDao.insert(listOf(ContactEntity(0, 5, "Eva", "+421900000004", false, 0L, false))) }

        push("action" to "newUserRegistered", "phoneNumber" to "+421900000004")

        // The number reaches the preference at once, so it is checked without waiting.
        assertTrue(AppPreferences.getInstance().getString("verified_phone_numbers").contains("+421900000004"))
        // The contact row is updated on the IO dispatcher.
        val end = System.currentTimeMillis() + 5000
        // Polls every 10 ms and stops once the row is marked or 5000 ms have passed. The assert
        // after the loop then fails if the mark never came. A missing row throws on !!.
        while (!io { db.contactDao.getContact("+421900000004")!!.isRegistered } && System.currentTimeMillis() < end) {
            Thread.sleep(10)
        }
        assertTrue(io { db.contactDao.getContact("+421900000004")!!.isRegistered })
    }

    @Test
    fun aDeliveryReceiptIsShownAndTheUploadDeleted() {
        val stored = FirebaseStorage.getInstance().getReference("sender/file_1.txt")
        stored.putStream(ByteArrayInputStream(byteArrayOf(1, 2, 3)))
        // The storage tasks complete on the main looper, so the looper is idled after the upload
        // and again before the download URL's result is read.
        shadowOf(Looper.getMainLooper()).idle()
        val downloadUrl = stored.downloadUrl.also { shadowOf(Looper.getMainLooper()).idle() }.result.toString()

        // The download URL names the upload, file_1.txt under sender, which the test then expects
        // the service to delete once the file is accepted.
        push("action" to "videoMessageState", "state" to "accepted", "phoneNumber" to "+421900000005", "downloadUrl" to downloadUrl)
        // Idling lets the deletion finish before the files directory is searched for the name.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("+421900000005 received your file.", text(0))
        assertFalse(java.io.File(app.filesDir, "firebase-storage").walk().any { it.name == "file_1.txt" })

        // A busy state names no file to delete.
        push("action" to "videoMessageState", "state" to "busy", "phoneNumber" to "+421900000005")
        // The busy receipt is posted under id 0 again, so it replaces the accepted one, and
        // text(0) reads the new text.
        assertEquals("+421900000005 is busy.", text(0))
    }

    @Test
    fun aCampaignShowsItsNotificationAndOpensTheStartScreen() {
        // The title and body come under the gcm.notification keys, as a notification payload does,
        // with fcmType beside them as data. The test checks that fcmType reaches the start
        // screen's intent.
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("fcmType", "premium")
            putString("gcm.notification.title", "Premium")
            putString("gcm.notification.body", "A week free")
            putString("gcm.n.e", "1")
        }))

        assertEquals("A week free", text())
        val open = shadowOf(notifications.allNotifications.single().contentIntent).savedIntent
        assertEquals(StartAppActivity::class.java.name, open.component!!.className)
        assertEquals("premium", open.getStringExtra("fcmType"))
    }

    @Test
    fun aNewTokenIsStoredUnderTheUser() {
        // The uid property gives the signed-in user's id for this test only, and @After clears it.
        System.setProperty(FirebaseAuth.UID_PROPERTY, "uid-token")

        service.onNewToken("token-1")

        assertEquals("token-1", read("users/uid-token/pushToken"))
        assertEquals("token-1", AppPreferences.getInstance().getString("push_token"))
    }
}
