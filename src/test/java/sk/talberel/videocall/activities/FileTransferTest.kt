package sk.talberel.videocall.activities

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.calls.db.ContactEntity
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.messaging.RemoteMessage
import com.recommended.videocall.R
import database.DatabaseProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import sk.talberel.videocall.db.VideoCallDatabase
import sk.talberel.videocall.services.MyFirebaseMessagingService
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File

/**
 * A file that one verified user picks on the file transfer screen is encrypted with the receiver's
 * key, uploaded and announced; the other user opens the push, saves the file and gets it decrypted.
 */
@RunWith(RobolectricTestRunner::class)
class FileTransferTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        VideoCallDatabase.instance = null
        sk.talberel.videocall.WorkManagerForTests.start()
    }

    @After
    fun signOut() {
        System.clearProperty(FirebaseAuth.UID_PROPERTY)
        System.clearProperty(FirebaseAuth.PHONE_PROPERTY)
        VideoCallDatabase.instance?.close()
        VideoCallDatabase.instance = null
    }

    private fun idleUntil(done: () -> Boolean) = VerifiedUser.idleUntil(done)

    private fun read(path: String): Any? {
        val reference = FirebaseDatabase.getInstance().getReference(path)
        return reference.repo.snapshot(reference).value
    }

    @Test
    fun aSentFileIsReceivedDecryptedAndSaved() {
        // Ann verifies by the SMS code, Ben by the euro-SMS code; each keeps a new key pair.
        val ann = VerifiedUser.verify("201-555-0131", euroSms = false)
        val ben = VerifiedUser.verify("201-555-0132", euroSms = true)
        runBlocking(Dispatchers.IO) { DatabaseProvider.getDatabase(app).contactDao.insert(listOf(ContactEntity(0, 1, "Ann", ann.phoneNumber, true, 0L, false))) }
        val picked = Uri.parse("content://com.android.providers.downloads.documents/document/42")
        val original = "meet at noon".toByteArray()
        shadowOf(app.contentResolver).registerInputStream(picked, ByteArrayInputStream(original))

        // Ben counts as verified, picks Ann, then the file.
        ben.use()
        val transfer = Robolectric.buildActivity(FileTransferActivity::class.java).setup().get()
        assertEquals(View.GONE, transfer.findViewById<View>(R.id.verify_phone_layout).visibility)
        val list = transfer.findViewById<RecyclerView>(R.id.recycler_view)
        idleUntil { list.childCount > 0 }
        list.getChildAt(0).findViewById<View>(R.id.btn_action).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val pick = shadowOf(transfer).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        shadowOf(transfer).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(picked))
        val send = shadowOf(transfer).nextStartedActivity

        Robolectric.buildActivity(MainActivity::class.java, send).setup()
        fun toAnn() = (read("videoMessages") as Map<*, *>?).orEmpty().entries.filter { (it.value as Map<*, *>)["receiverPhoneNumber"] == ann.phoneNumber }
        idleUntil { toAnn().isNotEmpty() }
        val (fileId, record) = toAnn().single()
        assertEquals(ben.phoneNumber, (record as Map<*, *>)["senderPhoneNumber"])
        val stored = File(app.filesDir, "firebase-storage").walk().single { it.isFile && it.parentFile!!.name == ben.uid }
        assertFalse(String(stored.readBytes()).contains("meet at noon"))

        // Ann gets the push, opens it and chooses where to save the file.
        ann.use()
        val service = Robolectric.setupService(MyFirebaseMessagingService::class.java)
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("action", "newVideoMessage")
            putString("videoId", fileId as String)
            putString("phoneNumber", ben.phoneNumber)
        }))
        val notification = shadowOf(app.getSystemService(android.app.NotificationManager::class.java)).allNotifications.single()
        val open = shadowOf(notification.contentIntent).savedIntents.last()
        val main = Robolectric.buildActivity(MainActivity::class.java, open).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val save = shadowOf(main).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, save.intent.action)
        val saveTo = Uri.parse("content://media/external/file/9")
        val saved = ByteArrayOutputStream()
        shadowOf(app.contentResolver).registerOutputStream(saveTo, saved)
        shadowOf(main).receiveResult(save.intent, Activity.RESULT_OK, Intent().setData(saveTo))
        idleUntil { saved.size() > 0 }

        assertArrayEquals(original, saved.toByteArray())
    }

    @Test
    fun anUnverifiedUserWatchesTheAdThenPicksAndSendsTheFile() {
        FirebaseDatabase.getInstance().getReference("users/uid-cyril").setValue(mapOf("phoneNumber" to "+421900000013", "publicKey" to "cyril-key"))
        runBlocking(Dispatchers.IO) { DatabaseProvider.getDatabase(app).contactDao.insert(listOf(ContactEntity(0, 1, "Cyril", "+421900000013", true, 0L, false))) }
        System.setProperty(FirebaseAuth.UID_PROPERTY, "uid-dana")
        val transfer = Robolectric.buildActivity(FileTransferActivity::class.java).setup().get()
        val list = transfer.findViewById<RecyclerView>(R.id.recycler_view)
        idleUntil { list.childCount > 0 }
        list.getChildAt(0).findViewById<android.view.View>(R.id.btn_action).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = transfer.supportFragmentManager.fragments.filterIsInstance<app.ui.WatchVideoAdDialog>().single()
        dialog.requireView().findViewById<android.view.View>(R.id.button_watch).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val pick = shadowOf(transfer).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        assertEquals(android.view.View.VISIBLE, transfer.findViewById<android.view.View>(R.id.verify_phone_layout).visibility)
        val file = Uri.fromFile(File(app.cacheDir, "plan.txt").apply { writeText("plan") })
        shadowOf(transfer).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(file))
        val send = shadowOf(transfer).nextStartedActivity
        assertEquals("+421900000013", send.getStringExtra("phoneNumber"))
        assertEquals(file.toString(), send.getStringExtra("output_file"))
    }
}
