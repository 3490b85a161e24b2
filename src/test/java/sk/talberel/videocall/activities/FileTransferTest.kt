/*
 * Robolectric tests that run a file transfer between two verified users, from the pick to the
 * save. The sender's picked contact and file lead to an intent that MainActivity turns into a new
 * videoMessages entry and a file under firebase-storage, in a directory named after the sender's
 * uid. The receiver is then made the current user, and a push built from the message id reaches
 * MyFirebaseMessagingService. The notification's content intent opens MainActivity, which asks for
 * a save location and writes the bytes there. The helpers run in the order upload, announce,
 * openAndSave, because each one takes the result of the one before.
 */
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
 * A file for a user with no key is uploaded as it is.
 */
@RunWith(RobolectricTestRunner::class)
class FileTransferTest {
    /**
     * Robolectric's application, used for system services, the content resolver and the cache
     * directory that holds picked files.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        // Drops the database singleton so that contacts inserted by one test are not read through
        // an instance left over from another; signOut also closes it.
        VideoCallDatabase.instance = null
        sk.talberel.videocall.WorkManagerForTests.start()
    }

    @After
    fun signOut() {
        // Clearing both auth properties leaves no current user, the same state the unverified test
        // sets up by hand.
        System.clearProperty(FirebaseAuth.UID_PROPERTY)
        System.clearProperty(FirebaseAuth.PHONE_PROPERTY)
        VideoCallDatabase.instance?.close()
        VideoCallDatabase.instance = null
    }

    private fun idleUntil(done: () -> Boolean) = VerifiedUser.idleUntil(done)

    /**
     * Reads the value at path straight from the reference's repo snapshot, with no listener and no
     * looper run. Objects come back as maps, leaves as strings and a missing path as null.
     */
    private fun read(path: String): Any? {
        val reference = FirebaseDatabase.getInstance().getReference(path)
        return reference.repo.snapshot(reference).value
    }

    /**
     * Entries of videoMessages whose receiverPhoneNumber is the user's number, keyed by message
     * id; a missing videoMessages node gives an empty map. For example, one message to Ann and one
     * to Ben give Ann a map with a single key.
     */
    private fun toUser(user: VerifiedUser) = (read("videoMessages") as Map<*, *>?).orEmpty().filter { (it.value as Map<*, *>)["receiverPhoneNumber"] == user.phoneNumber }

    /** The sender's MainActivity uploads what [send] asks for; the new file message's id. */
    private fun upload(send: Intent, to: VerifiedUser): String {
        // Remembering the ids already addressed to the receiver lets the new one be told apart
        // after the upload.
        val before = toUser(to).keys
        Robolectric.buildActivity(MainActivity::class.java, send).setup()
        // Polls until the receiver has more messages than before, since the upload is not finished
        // when setup returns.
        idleUntil { toUser(to).size > before.size }
        // single fails the test if the upload added no message for this receiver, or more than
        // one.
        return toUser(to).keys.single { it !in before } as String
    }

    /** The file's push reaches [to]'s device; its notification. */
    private fun announce(fileId: String, from: VerifiedUser, to: VerifiedUser): android.app.Notification {
        to.use()
        val notifications = shadowOf(app.getSystemService(android.app.NotificationManager::class.java))
        // Copies the notifications already posted so that the one this push adds can be picked
        // out; single fails if it added none or several.
        val before = notifications.allNotifications.toList()
        Robolectric.setupService(MyFirebaseMessagingService::class.java).onMessageReceived(RemoteMessage(Bundle().apply {
            putString("action", "newVideoMessage")
            putString("videoId", fileId)
            putString("phoneNumber", from.phoneNumber)
        }))
        return notifications.allNotifications.single { it !in before }
    }

    /** Opens the notification and saves the file where the user chooses; the saved bytes. */
    private fun openAndSave(notification: android.app.Notification, saveTo: Uri): ByteArray {
        val open = shadowOf(notification.contentIntent).savedIntents.last()
        val main = Robolectric.buildActivity(MainActivity::class.java, open).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val save = shadowOf(main).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, save.intent.action)
        val saved = ByteArrayOutputStream()
        // Registering the output stream before the result is delivered captures whatever the
        // activity writes to the chosen document.
        shadowOf(app.contentResolver).registerOutputStream(saveTo, saved)
        shadowOf(main).receiveResult(save.intent, Activity.RESULT_OK, Intent().setData(saveTo))
        // The bytes are written after the result returns, so the test polls until some appear.
        idleUntil { saved.size() > 0 }
        return saved.toByteArray()
    }

    /**
     * Writes the bytes to a file in the cache directory and returns its file Uri, so the activity
     * reads a real file instead of a registered stream.
     */
    private fun picked(name: String, bytes: ByteArray) = Uri.fromFile(File(app.cacheDir, name).apply { writeBytes(bytes) })

    @Test
    fun aSentFileIsReceivedDecryptedAndSaved() {
        // Ann verifies by the SMS code, Ben by the euro-SMS code; each keeps a new key pair.
        val ann = VerifiedUser.verify("201-555-0131", euroSms = false)
        val ben = VerifiedUser.verify("201-555-0132", euroSms = true)
        // Ann becomes a contact on this device, so the transfer list shows her as its only row.
        runBlocking(Dispatchers.IO) { DatabaseProvider.getDatabase(app).contactDao.insert(listOf(ContactEntity(0, 1, "Ann", ann.phoneNumber, true, 0L, false))) }
        val picked = Uri.parse("content://com.android.providers.downloads.documents/document/42")
        val original = "meet at noon".toByteArray()
        shadowOf(app.contentResolver).registerInputStream(picked, ByteArrayInputStream(original))

        // Ben counts as verified, picks Ann, then the file.
        ben.use()
        val transfer = Robolectric.buildActivity(FileTransferActivity::class.java).setup().get()
        assertEquals(View.GONE, transfer.findViewById<View>(R.id.verify_phone_layout).visibility)
        val list = transfer.findViewById<RecyclerView>(R.id.recycler_view)
        // The contacts load asynchronously, so the row exists only once the list has filled.
        idleUntil { list.childCount > 0 }
        list.getChildAt(0).findViewById<View>(R.id.btn_action).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val pick = shadowOf(transfer).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        // Returns the picked document as the picker's result; the activity then starts the intent
        // that upload hands to MainActivity.
        shadowOf(transfer).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(picked))
        val fileId = upload(shadowOf(transfer).nextStartedActivity, ann)
        assertEquals(ben.phoneNumber, (toUser(ann)[fileId] as Map<*, *>)["senderPhoneNumber"])
        // The uploaded file lies under a directory named after the sender's uid; single requires
        // exactly one such file.
        val stored = File(com.google.firebase.FirebaseApp.getInstance().context.filesDir, "firebase-storage").walk().single { it.isFile && it.parentFile!!.name == ben.uid }
        // The plaintext is absent from the stored bytes because the file was encrypted with Ann's
        // key.
        assertFalse(String(stored.readBytes()).contains("meet at noon"))

        // Ann gets the push, opens it and chooses where to save the file.
        assertArrayEquals(original, openAndSave(announce(fileId, ben, ann), Uri.parse("content://media/external/file/9")))
    }

    @Test
    fun aFilePickedForAUserWithNoKeyIsUploadedAsItIs() {
        val gina = VerifiedUser.verify("201-555-0137", euroSms = false)
        val hana = VerifiedUser.verify("201-555-0138", euroSms = false)
        val picked = Uri.parse("content://com.android.providers.downloads.documents/document/43")
        shadowOf(app.contentResolver).registerInputStream(picked, ByteArrayInputStream("no key".toByteArray()))
        hana.use()
        // This intent carries no publicKey extra, unlike the intents in the last test.
        upload(Intent(app, MainActivity::class.java).putExtra("output_file", picked.toString()).putExtra("phoneNumber", gina.phoneNumber), gina)
        val stored = File(com.google.firebase.FirebaseApp.getInstance().context.filesDir, "firebase-storage").walk().single { it.isFile && it.parentFile!!.name == hana.uid }
        // The stored text equals the picked text, so nothing was encrypted.
        assertEquals("no key", stored.readText())
    }

    @Test
    fun anUnverifiedUserWatchesTheAdVerifiesThenSendsTheFile() {
        val cyril = VerifiedUser.verify("201-555-0133", euroSms = false)
        runBlocking(Dispatchers.IO) { DatabaseProvider.getDatabase(app).contactDao.insert(listOf(ContactEntity(0, 1, "Cyril", cyril.phoneNumber, true, 0L, false))) }
        // Clearing the auth properties leaves no verified current user, while Cyril's record stays
        // in the database.
        System.clearProperty(FirebaseAuth.UID_PROPERTY)
        System.clearProperty(FirebaseAuth.PHONE_PROPERTY)
        val transfer = Robolectric.buildActivity(FileTransferActivity::class.java).setup().get()
        val list = transfer.findViewById<RecyclerView>(R.id.recycler_view)
        idleUntil { list.childCount > 0 }
        list.getChildAt(0).findViewById<View>(R.id.btn_action).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Without a verified user, clicking the row shows the ad dialog instead of the file
        // picker.
        val dialog = transfer.supportFragmentManager.fragments.filterIsInstance<app.ui.WatchVideoAdDialog>().single()
        dialog.requireView().findViewById<View>(R.id.button_watch).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // After the reward, Dana verifies her number; then she picks the file.
        val verify = shadowOf(transfer).nextStartedActivityForResult
        assertEquals(VerificationActivity::class.java.name, verify.intent.component!!.className)
        val dana = VerifiedUser.verify("201-555-0134", euroSms = false)
        dana.use()
        // The verification result alone, with no data, lets the screen go on to the file picker.
        shadowOf(transfer).receiveResult(verify.intent, Activity.RESULT_OK, null)
        assertEquals(View.GONE, transfer.findViewById<View>(R.id.verify_phone_layout).visibility)
        val pick = shadowOf(transfer).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        val plan = "plan".toByteArray()
        // The pick is delivered only after the selected contact's label has been set.
        idleUntil { transfer.selectedContact!!.label != null }
        shadowOf(transfer).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(picked("plan.txt", plan)))
        val fileId = upload(shadowOf(transfer).nextStartedActivity, cyril)

        assertArrayEquals(plan, openAndSave(announce(fileId, dana, cyril), Uri.parse("content://media/external/file/10")))
    }

    @Test
    fun twoFileNotificationsOpenTheirOwnFilesAndDismissingDeclinesOne() {
        val eva = VerifiedUser.verify("201-555-0135", euroSms = false)
        val fred = VerifiedUser.verify("201-555-0136", euroSms = false)
        // Eva's public key, as stored under her uid, is passed to each upload.
        val evaKey = read("users/${eva.uid}/publicKey") as String
        val first = "first file".toByteArray()
        val second = "second, longer file".toByteArray()
        // Fred is made the current user before each upload, because announce switches the device
        // to Eva.
        fun send(bytes: ByteArray, name: String): String {
            fred.use()
            return upload(Intent(app, MainActivity::class.java).putExtra("output_file", picked(name, bytes).toString())
                .putExtra("phoneNumber", eva.phoneNumber).putExtra("publicKey", evaKey), eva)
        }
        val olderId = send(first, "first.txt")
        // The older file is announced before the second upload, so two notifications for Eva are
        // posted at the same time.
        val older = announce(olderId, fred, eva)
        val newer = announce(send(second, "second.txt"), fred, eva)

        // Each notification opens its own file; the two files differ in both length and text.
        assertArrayEquals(first, openAndSave(older, Uri.parse("content://media/external/file/11")))
        assertArrayEquals(second, openAndSave(newer, Uri.parse("content://media/external/file/12")))
        older.deleteIntent.send()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("rejected", read("videoMessages/$olderId/state"))
        // Only one of Eva's messages is rejected, so dismissing one notification leaves the other
        // message untouched.
        assertEquals(1, toUser(eva).values.count { (it as Map<*, *>)["state"] == "rejected" })
    }
}
