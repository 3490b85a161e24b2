package sk.talberel.videocall.activities

import android.content.Intent
import android.os.Looper
import androidx.lifecycle.LiveData
import app.calls.db.CallHistoryEntity
import app.listeners2.DatabaseQueryFunction
import com.recommended.videocall.R
import database.DatabaseProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import preferences.AppPreferences
import sk.talberel.videocall.db.VideoCallDatabase

/**
 * Two call screens that accepted one room connect to it through the backend's token and see each
 * other; hanging up ends each side once, with one history row each.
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
    }
}
