/*
 * Tests recording a video message and sending it, then fetching and playing it on the receiving
 * side. The first test builds the recorder for one number and clicks send twice: the first click
 * starts recording and the second stops it. Each test then checks the intent that carries the
 * file, the number and the public key to MainActivity. The second test runs the full round trip
 * twice between two verified users and compares the played bytes with the recorded ones. The
 * recording state is a static on VideoMessageActivity, so it is read through the class rather than
 * the activity.
 */
package sk.talberel.videocall.activities

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import com.google.firebase.database.FirebaseDatabase
import com.recommended.videocall.R
import androidx.core.content.FileProvider
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * A video message is recorded with its countdown and handed to the home screen to be sent; the
 * receiver's copy plays from the app's files.
 */
@RunWith(RobolectricTestRunner::class)
class VideoMessageTest {
    @Test
    fun aRecordedMessageIsSentToTheContact() {
        // The sent intent's publicKey extra is later expected to equal the key stored in this
        // record.
        FirebaseDatabase.getInstance().getReference("users/uid-cyril").setValue(mapOf("phoneNumber" to "+421900000021", "publicKey" to "cyril-key"))
        val activity = Robolectric.buildActivity(VideoMessageActivity::class.java,
            Intent().putExtra("phoneNumber", "+421900000021")).setup().get()
        // Idling runs the work posted during setup before the first click.
        shadowOf(Looper.getMainLooper()).idle()

        // The first click starts recording, and idling five seconds lets the countdown tick.
        activity.findViewById<android.view.View>(R.id.send_button).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        // 1 while recording; it is back to 0 once the message has been handed on.
        assertEquals(1, VideoMessageActivity.recordingState)
        // After five seconds the countdown shows between 00:20 and 00:29.
        assertTrue(activity.findViewById<TextView>(R.id.timer_text).text.startsWith("00:2"))
        // The second click stops recording and starts the home screen with the message.
        activity.findViewById<android.view.View>(R.id.send_button).performClick()

        // nextStartedActivity removes the intent from the shadow's queue, so each started activity
        // is read once.
        val sent = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, sent.component!!.className)
        assertTrue(sent.getBooleanExtra("is_video_message", false))
        // The uri string is built from the recorder's own outputFile, so the home screen sends
        // exactly that file.
        assertEquals(Uri.fromFile(activity.outputFile).toString(), sent.getStringExtra("output_file"))
        assertEquals("+421900000021", sent.getStringExtra("phoneNumber"))
        assertEquals("cyril-key", sent.getStringExtra("publicKey"))
        // The recorder finishes itself after handing the message on.
        assertTrue(activity.isFinishing)
        assertEquals(0, VideoMessageActivity.recordingState)
    }

    @Test
    fun eachReceivedVideoMessagePlaysItsOwnBytes() {
        sk.talberel.videocall.WorkManagerForTests.start()
        val app = RuntimeEnvironment.getApplication()
        // use() picks which of the two users the following steps act as.
        val ann = VerifiedUser.verify("201-555-0141", euroSms = false)
        val ben = VerifiedUser.verify("201-555-0142", euroSms = true)
        val messages = FirebaseDatabase.getInstance().getReference("videoMessages")
        // The provider as the manifest declares it, which Robolectric does not install by itself.
        Robolectric.buildContentProvider(FileProvider::class.java).create(app.packageManager.resolveContentProvider("com.recommended.videocall.provider", 0))

        // A longer message, then a shorter one.
        for (size in listOf(12345, 5000)) {
            // Ann records a message to Ben (the camera's recording stands in the output file) and sends it.
            ann.use()
            val recorder = Robolectric.buildActivity(VideoMessageActivity::class.java, Intent().putExtra("phoneNumber", ben.phoneNumber)).setup().get()
            // The send needs the receiver's public key, which arrives asynchronously, so the test
            // polls until it is set.
            VerifiedUser.idleUntil { recorder.publicKey != null }
            recorder.findViewById<android.view.View>(R.id.send_button).performClick()
            // Bytes depend on both position and size, so the rounds differ: byte 0 is 57 in the
            // 12345 round and -120 in the 5000 round. assertArrayEquals fails if the second round
            // plays any byte, or a longer tail, left over from the first.
            val recorded = ByteArray(size) { (it * 7 + size).toByte() }
            // Written between the two clicks, so the stop hands over exactly these bytes.
            recorder.outputFile.writeBytes(recorded)
            recorder.findViewById<android.view.View>(R.id.send_button).performClick()
            // Keys present before the send, so the new message can be told apart afterwards.
            val sentBefore = messages.repo.snapshot(messages).children.map { it.key }
            // The home screen built from the recorder's outgoing intent is what uploads the
            // message.
            Robolectric.buildActivity(MainActivity::class.java, shadowOf(recorder).nextStartedActivity).setup()
            VerifiedUser.idleUntil { messages.repo.snapshot(messages).children.count() > sentBefore.size }

            // Ben opens it: it downloads and plays from the app's files.
            ben.use()
            // single fails unless exactly one new message key appeared.
            val fileId = messages.repo.snapshot(messages).children.map { it.key }.single { it !in sentBefore }
            val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java).putExtra("fileId", fileId)).setup().get()
            // peek leaves the intent queued for nextStartedActivity below.
            VerifiedUser.idleUntil { shadowOf(main).peekNextStartedActivity()?.action == Intent.ACTION_VIEW }
            val play = shadowOf(main).nextStartedActivity
            // The uri is served through the FileProvider created above, so reading it goes through
            // that provider.
            assertEquals("com.recommended.videocall.provider", play.data!!.authority)
            assertArrayEquals(recorded, app.contentResolver.openInputStream(play.data!!)!!.readBytes())
        }
    }
}
