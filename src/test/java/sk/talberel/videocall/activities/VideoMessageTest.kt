package sk.talberel.videocall.activities

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import com.google.firebase.database.FirebaseDatabase
import com.recommended.videocall.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** A video message is recorded with its countdown and handed to the home screen to be sent. */
@RunWith(RobolectricTestRunner::class)
class VideoMessageTest {
    @Test
    fun aRecordedMessageIsSentToTheContact() {
        FirebaseDatabase.getInstance().getReference("users/uid-cyril").setValue(mapOf("phoneNumber" to "+421900000021", "publicKey" to "cyril-key"))
        val activity = Robolectric.buildActivity(VideoMessageActivity::class.java,
            Intent().putExtra("phoneNumber", "+421900000021")).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        activity.findViewById<android.view.View>(R.id.send_button).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals(1, VideoMessageActivity.recordingState)
        assertTrue(activity.findViewById<TextView>(R.id.timer_text).text.startsWith("00:2"))
        activity.findViewById<android.view.View>(R.id.send_button).performClick()

        val sent = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, sent.component!!.className)
        assertTrue(sent.getBooleanExtra("is_video_message", false))
        assertEquals(Uri.fromFile(activity.outputFile).toString(), sent.getStringExtra("output_file"))
        assertEquals("+421900000021", sent.getStringExtra("phoneNumber"))
        assertEquals("cyril-key", sent.getStringExtra("publicKey"))
        assertTrue(activity.isFinishing)
        assertEquals(0, VideoMessageActivity.recordingState)
    }
}
