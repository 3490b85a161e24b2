package sk.talberel.videocall.activities

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.lifecycle.LiveData
import app.calls.db.CallHistoryEntity
import app.listeners2.DatabaseQueryFunction
import com.recommended.videocall.R
import com.twilio.video.VideoTrack
import database.DatabaseProvider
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
import org.robolectric.annotation.Config
import preferences.AppPreferences
import sk.talberel.videocall.db.VideoCallDatabase
import java.time.Duration

/**
 * Two call screens that accepted one room connect to it through the backend's token and see each
 * other; hanging up ends each side once, with one history row each. A call lasts as long as its
 * token; one side's screen share shows on the other; a call hung up while dialing lasted 0 s. A
 * call opened on a room is stored as incoming, one dialed as outgoing.
 */
@RunWith(RobolectricTestRunner::class)
class VideoCallTwilioActivityTest {
    private val context = RuntimeEnvironment.getApplication()

    @After
    fun signOut() {
        System.clearProperty("firebase.auth.uid")
        VideoCallDatabase.instance?.close()
        VideoCallDatabase.instance = null
    }

    private fun idleFor(millis: Long, done: () -> Boolean = { false }) {
        val end = System.currentTimeMillis() + millis
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun join(room: String, peer: String): VideoCallTwilioActivity {
        val intent = Intent(context, VideoCallTwilioActivity::class.java)
            .putExtra("room_name", room).putExtra("phone_number", peer).putExtra("contact_name", "Peer")
        return Robolectric.buildActivity(VideoCallTwilioActivity::class.java, intent).setup().get()
    }

    /** The history once each of the numbers has a row: hang-up writes on the database's executor. */
    private fun history(vararg numbers: String): List<CallHistoryEntity> {
        var rows: List<CallHistoryEntity>? = null
        val live = DatabaseProvider.getDatabase(context).invalidationTracker
            .createLiveData(arrayOf("call_history"), false, DatabaseQueryFunction(4)) as LiveData<List<CallHistoryEntity>>
        live.observeForever { rows = it }
        idleFor(5000) { rows.orEmpty().map { it.phoneNumber }.containsAll(numbers.toList()) }
        return rows.orEmpty()
    }

    @Test
    fun twoScreensOfOneRoomMeetAndHangUpOnce() {
        System.setProperty("firebase.auth.uid", "me")
        VideoCallDatabase.instance = null
        AppPreferences.getInstance().putString("my_phone_number", "+421900000000")

        val first = join("room-1", "+421900111222")
        idleFor(3000) { first.viewModel.room != null }
        val second = join("room-1", "+421900333444")
        idleFor(3000) { second.viewModel.room != null && (first.viewModel.startTime > 0 || first.isFinishing) }
        assertTrue("the first screen saw the second one's video", first.viewModel.startTime > 0)

        if (!first.isFinishing) first.findViewById<android.view.View>(R.id.button_hangup).performClick()
        idleFor(3000) { first.isFinishing && second.isFinishing }
        assertTrue(first.isFinishing && second.isFinishing)

        val rows = history("+421900111222", "+421900333444")
        assertEquals(1, rows.count { it.phoneNumber == "+421900111222" })
        assertEquals(1, rows.count { it.phoneNumber == "+421900333444" })
        // Both screens were opened on a room they were called to.
        assertTrue(rows.all { it.isIncoming })
    }

    /** Screen A (the user +421900000001) and screen B (+421900000002) in one room, each seeing the other's video. */
    private fun meet(room: String): Pair<VideoCallTwilioActivity, VideoCallTwilioActivity> {
        System.setProperty("firebase.auth.uid", "me")
        VideoCallDatabase.instance = null
        AppPreferences.getInstance().putString("my_phone_number", "+421900000001")
        val first = join(room, "+421900000002")
        idleFor(3000) { first.viewModel.room != null }
        AppPreferences.getInstance().putString("my_phone_number", "+421900000002")
        val second = join(room, "+421900000001")
        idleFor(3000) { first.viewModel.startTime > 0 && second.viewModel.startTime > 0 }
        return first to second
    }

    /** Moves the looper's clock, which the call's countdown and (instrumented) its times follow. */
    private fun advance(minutes: Long) = repeat(minutes.toInt()) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1)) }

    @Test
    @Config(instrumentedPackages = ["app.videocall", "app.listeners2"])
    fun aCallLastsAsLongAsItsToken() {
        val (first, second) = meet("room-2")
        advance(29)
        assertFalse(first.isFinishing || second.isFinishing)
        assertEquals("", first.binding.timerTv.text.toString())
        advance(2)
        // Each side started its countdown as the other's video arrived, within a second of the other.
        assertTrue(Regex("(29:00|28:59)").matches(first.binding.timerTv.text))
        assertTrue(Regex("(29:00|28:59)").matches(second.binding.timerTv.text))
        advance(29)
        assertTrue(first.isFinishing && second.isFinishing)
        val rows = history("+421900000001", "+421900000002")
        assertEquals(2, rows.size)
        assertTrue(rows.all { it.duration in 3599..3600 })
    }

    @Test
    fun aCallHungUpWhileDialingLastedNoTime() {
        System.setProperty("firebase.auth.uid", "me")
        VideoCallDatabase.instance = null
        AppPreferences.getInstance().putString("my_phone_number", "+421900000001")
        val intent = Intent(context, VideoCallTwilioActivity::class.java).putExtra("phone_number", "+421900111222")
        val call = Robolectric.buildActivity(VideoCallTwilioActivity::class.java, intent).setup().get()
        call.findViewById<View>(R.id.button_hangup).performClick()
        val row = history("+421900111222").single()
        assertEquals(0, row.duration)
        assertFalse(row.isIncoming)
    }

    /** What Twilio's stand-in keeps to itself: a track's sinks, a remote participant's publications. */
    private fun Any.field(name: String): Any? = generateSequence<Class<*>>(javaClass) { it.superclass }
        .first { type -> type.declaredFields.any { it.name == name } }
        .getDeclaredField(name).apply { isAccessible = true }.get(this)

    @Test
    fun oneSidesScreenShareShowsInItsViewOnTheOther() {
        val (first, second) = meet("room-3")
        AppPreferences.getInstance().editor.putBoolean("subscription_active", true).commit()
        first.findViewById<View>(R.id.button_share_screen).performClick()
        val ask = shadowOf(first).nextStartedActivityForResult
        shadowOf(first).receiveResult(ask.intent, Activity.RESULT_OK, Intent())
        idleFor(500)

        val view = second.participantsByIdentity["+421900000001"]!!.videoView
        val tracks = (second.viewModel.room.remoteParticipants.single().field("publications") as Map<*, *>)
            .values.map { it!!.field("track") as VideoTrack }
        assertTrue(view in tracks.single { it.name == "screenShare-+421900000001" }.field("sinks") as List<*>)
        assertFalse(view in tracks.single { it.name == "+421900000001" }.field("sinks") as List<*>)
    }
}
