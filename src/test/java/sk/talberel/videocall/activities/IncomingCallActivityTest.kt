package sk.talberel.videocall.activities

import android.content.Intent
import com.google.firebase.database.FirebaseDatabase
import com.recommended.videocall.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/**
 * The ringing screen: decline writes the room's state; accept opens the call screen in that room;
 * the ringtone pauses with the screen and rings on when it resumes.
 */
@RunWith(RobolectricTestRunner::class)
class IncomingCallActivityTest {

    private fun ring(room: String): IncomingCallActivity {
        val context = RuntimeEnvironment.getApplication()
        // MediaPlayer.create plays the ringtone from its resource address; the player is told its length.
        val sound = DataSource.toDataSource("android.resource://${context.packageName}/${R.raw.call}")
        ShadowMediaPlayer.addMediaInfo(sound, ShadowMediaPlayer.MediaInfo(60_000, 0))
        val intent = Intent(context, IncomingCallActivity::class.java)
            .putExtra("roomName", room).putExtra("phoneNumber", "+421900111222")
        // Not made visible: the looping ringtone would keep the paused main looper busy until the
        // call is answered or declined, which stops it.
        return Robolectric.buildActivity(IncomingCallActivity::class.java, intent).create().start().resume().get()
    }

    // Read at once, without running the looper, which the ringtone's playback keeps busy.
    private fun state(room: String): Any? =
        FirebaseDatabase.getInstance().getReference("rooms/$room/state").get().result.value

    @Test
    fun declineWritesDeclined() {
        val activity = ring("room-decline")
        activity.findViewById<android.view.View>(R.id.deny_button)!!.performClick()
        assertEquals("declined", state("room-decline"))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theRingtoneRingsOnAfterAPause() {
        val activity = ring("room-pause")
        // As on a device, a player that cannot start from its state fails instead of playing.
        shadowOf(activity.ringtone).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE)
        activity.onPause()
        assertFalse(activity.ringtone.isPlaying)
        activity.onResume()
        assertTrue(activity.ringtone.isPlaying)
        activity.findViewById<android.view.View>(R.id.deny_button)!!.performClick()
    }

    @Test
    fun acceptOpensTheCallScreenInTheRoom() {
        val activity = ring("room-accept")
        shadowOf(activity).clearNextStartedActivities()
        activity.findViewById<android.view.View>(R.id.accept_button)!!.performClick()
        val call = shadowOf(activity).nextStartedActivity
        assertEquals(VideoCallTwilioActivity::class.java.name, call.component!!.className)
        assertEquals("room-accept", call.getStringExtra("room_name"))
        assertEquals("+421900111222", call.getStringExtra("phone_number"))
    }
}
