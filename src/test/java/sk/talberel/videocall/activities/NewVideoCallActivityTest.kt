/*
 * Robolectric tests of NewVideoCallActivity. The signed-in user is set through system properties,
 * and contacts are inserted into the database before the activity is built. The tests then poll
 * the list until it fills. They check that tapping a registered contact starts
 * VideoCallTwilioActivity with that contact's number and name, that the toolbar holds the search
 * item, and where queued native ads fall among the contacts.
 */
package sk.talberel.videocall.activities

import android.os.Looper
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.ui.list.ContactAdapter
import app.videocall.StartupCoroutine
import com.google.android.gms.ads.nativead.NativeAd
import app.calls.db.ContactEntity
import com.recommended.videocall.R
import database.DatabaseProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import sk.talberel.videocall.GooglePlayApp
import sk.talberel.videocall.db.VideoCallDatabase

/**
 * A new call to a registered contact from a verified phone opens the call screen at once; the
 * screen shows its search, and its list holds the loaded native ads.
 */
@RunWith(RobolectricTestRunner::class)
class NewVideoCallActivityTest {

    /**
     * Clears the signed-in properties, then closes and drops the database singleton, so the next
     * test starts without them.
     */
    @After
    fun signOut() {
        System.clearProperty("firebase.auth.uid")
        System.clearProperty("firebase.auth.phoneNumber")
        VideoCallDatabase.instance?.close()
        VideoCallDatabase.instance = null
    }

    @Test
    fun aRegisteredContactIsCalledAtOnce() {
        // These properties make +421900000000 the signed-in phone.
        System.setProperty("firebase.auth.uid", "me")
        System.setProperty("firebase.auth.phoneNumber", "+421900000000")
        val context = RuntimeEnvironment.getApplication()
        runBlocking(Dispatchers.IO) {
            DatabaseProvider.getDatabase(context).contactDao.insert(listOf(ContactEntity(0, 7, "Ann", "+421900111222", true, 0, true)))
        }

        val activity = Robolectric.buildActivity(NewVideoCallActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        // Polls for up to five seconds of real time. Each round runs the looper, then measures and
        // lays out the list, because RecyclerView creates no children until it is laid out.
        val end = System.currentTimeMillis() + 5000
        while (list.childCount == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            list.measure(0, 0)
            list.layout(0, 0, 1080, 1920)
            Thread.sleep(10)
        }
        // Clears the activities started during setup, so the next one read is the call.
        shadowOf(activity).clearNextStartedActivities()
        list.getChildAt(0).findViewById<android.view.View>(R.id.btn_action).performClick()

        val call = shadowOf(activity).nextStartedActivity
        assertEquals(VideoCallTwilioActivity::class.java.name, call.component!!.className)
        assertEquals("+421900111222", call.getStringExtra("phone_number"))
        assertEquals("Ann", call.getStringExtra("contact_name"))
    }

    @Test
    fun theToolbarShowsTheSearch() {
        val activity = Robolectric.buildActivity(NewVideoCallActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val toolbar = activity.findViewById<Toolbar>(R.id.toolbar)
        assertTrue(toolbar.isShown)
        assertNotNull(toolbar.menu.findItem(R.id.action_search))
    }

    @Test
    fun nativeAdsStandBeforeTheThirdAndSixthContact() {
        val context = RuntimeEnvironment.getApplication()
        runBlocking(Dispatchers.IO) {
            // Six registered contacts, numbered 1 to 6 in both name and number.
            DatabaseProvider.getDatabase(context).contactDao.insert((1..6).map { ContactEntity(0, it, "Contact $it", "+42190000000$it", true, 0, true) })
        }
        // The home screen's start-up loads three native ads: the first stays for the home screen, two wait in the queue.
        StartupCoroutine(GooglePlayApp.instance, null, 1).invoke(null, null)
        shadowOf(Looper.getMainLooper()).idle()

        val activity = Robolectric.buildActivity(NewVideoCallActivity::class.java).setup().get()
        val adapter = activity.findViewById<RecyclerView>(R.id.recycler_view).adapter as ContactAdapter
        val end = System.currentTimeMillis() + 5000
        // Waits on the adapter's item count rather than on children, since no layout is run here.
        while (adapter.itemCount == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // Eight items: contacts 1 and 2, an ad, contacts 3 to 5, an ad, then contact 6. The two
        // queued ads land at positions 2 and 6.
        assertEquals(listOf(false, false, true, false, false, false, true, false), adapter.currentList.map { it is NativeAd })
    }
}
