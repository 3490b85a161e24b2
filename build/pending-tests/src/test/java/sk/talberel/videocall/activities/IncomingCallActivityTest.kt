package sk.talberel.videocall.activities

import android.content.Intent
import android.os.Looper
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.recommended.videocall.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/** The ringing screen: decline writes the room's state; accept opens the call screen in that room. */
@RunWith(RobolectricTestRunner::class)
class IncomingCallActivityTest {

    private fun ring(room: String): IncomingCallActivity {
        val context = RuntimeEnvironment.getApplication()
        val sound = DataSource.toDataSource(context, android.net.Uri.parse("android.resource://${context.packageName}/${R.raw.call}"))
        ShadowMediaPlayer.addMediaInfo(sound, ShadowMediaPlayer.MediaInfo(500, 0))
        val intent = Intent(context, IncomingCallActivity::class.java)
            .putExtra("roomName", room).putExtra("phoneNumber", "+421900111222")
        return Robolectric.buildActivity(IncomingCallActivity::class.java, intent).setup().get()
    }

    private fun state(room: String): Any? {
        var value: Any? = null
        FirebaseDatabase.getInstance().getReference("rooms/$room/state").addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) { value = snapshot.value }
            override fun onCancelled(error: DatabaseError) {}
        })
        shadowOf(Looper.getMainLooper()).idle()
        return value
    }

    @Test
    fun declineWritesDeclinedAndTheNotificationsDeclineActionDoesTheSame() {
        val activity = ring("room-decline")
        activity.findViewById<android.view.View>(R.id.deny_button).performClick()
        assertEquals("declined", state("room-decline"))
        assertTrue(activity.isFinishing)

        val other = ring("room-broadcast")
        other.sendBroadcast(Intent("video_call_decline").setPackage(other.packageName))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("declined", state("room-broadcast"))
    }

    @Test
    fun acceptOpensTheCallScreenInTheRoom() {
        val activity = ring("room-accept")
        activity.findViewById<android.view.View>(R.id.accept_button).performClick()
        val call = shadowOf(activity).nextStartedActivity
        assertEquals(VideoCallTwilioActivity::class.java.name, call.component!!.className)
        assertEquals("room-accept", call.getStringExtra("room_name"))
        assertEquals("+421900111222", call.getStringExtra("phone_number"))
    }
}
