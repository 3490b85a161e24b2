/*
 * Opens the home activity with one call_history row and checks that the video-call tab lists it
 * and that its call button starts the guide. The signed-in user id is set as a system property
 * before the activity starts and cleared after the test. The database singleton is cleared so the
 * row is inserted through a newly opened instance. WorkManager is started before the home activity
 * is built.
 */
package app.ui

import android.os.Looper
import android.view.View
import app.calls.db.CallHistoryEntity
import database.DatabaseProvider
import sk.talberel.videocall.db.VideoCallDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import sk.talberel.videocall.activities.GuideActivity
import sk.talberel.videocall.activities.MainActivity

/** The video-call tab: its recent calls from call_history, and the call button behind the guide. */
@RunWith(RobolectricTestRunner::class)
class VideoCallMenuFragmentTest {

    /**
     * Polls for up to 5 s of wall-clock time, running the main looper and sleeping 10 ms each
     * round. On timeout it returns without failing, so the assertion after it is what reports the
     * failure.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @After
    fun signOut() {
        System.clearProperty("firebase.auth.uid")
    }

    @Test
    fun theTabListsTheRecentCallsAndTheCallButtonOpensTheGuide() {
        val context = RuntimeEnvironment.getApplication()
        System.setProperty("firebase.auth.uid", "me")
        VideoCallDatabase.instance = null
        val call = CallHistoryEntity()
        call.phoneNumber = "+421900111222"
        call.date = System.currentTimeMillis()
        call.duration = 95
        runBlocking(Dispatchers.IO) { DatabaseProvider.getDatabase(context).callHistoryDao.insert(call) }

        sk.talberel.videocall.WorkManagerForTests.start()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The tab fragment may be added by work posted after setup, so its presence is awaited
        // before it is looked up.
        idleUntil { activity.supportFragmentManager.fragments.any { it is VideoCallMenuFragment } }
        val tab = activity.supportFragmentManager.fragments.filterIsInstance<VideoCallMenuFragment>().single()
        val list = tab.binding.recyclerView
        idleUntil { list.adapter!!.itemCount == 1 }
        // Repeated after the wait, so that a timeout shows up as a wrong count.
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals(View.VISIBLE, tab.binding.layoutContent.visibility)

        // The header expands the list; calling is still locked, so the call button opens the guide.
        tab.binding.layoutContent.performClick()
        assertEquals(View.VISIBLE, list.visibility)
        // Clears launches made during setup, so the next started activity is the one the button
        // started.
        shadowOf(activity).clearNextStartedActivities()
        tab.binding.buttonVideoCall.performClick()
        assertEquals(GuideActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
