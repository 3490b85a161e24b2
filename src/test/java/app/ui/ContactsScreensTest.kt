/*
 * These tests drive the real screens, fragments and worker against an empty database that is set
 * up again before each test. A signed-in user is simulated by setting the FirebaseAuth uid and
 * phone system properties, which are cleared afterwards. Screens load their data off the main
 * thread, so the tests use waitFor, which keeps idling the main looper and re-reading the views
 * until the expected rows appear. The contacts sync reads the phone's contacts from PhoneContacts,
 * a provider registered under the contacts authority, and reads registered users from the Firebase
 * "users" node.
 */
package app.ui

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.ContactsContract
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.menu.MenuBuilder
import androidx.recyclerview.widget.RecyclerView
import androidx.work.ForegroundUpdater
import androidx.work.ListenableWorker
import androidx.work.ProgressUpdater
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.calls.db.CallHistoryEntity
import app.calls.db.ContactEntity
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import com.recommended.videocall.R
import database.DatabaseProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowContentResolver
import sk.talberel.videocall.ContactsWorker
import sk.talberel.videocall.GooglePlayApp
import sk.talberel.videocall.activities.ContactDetailActivity
import sk.talberel.videocall.activities.FileTransferActivity
import sk.talberel.videocall.activities.InviteContactsActivity
import sk.talberel.videocall.activities.VideoCallTwilioActivity
import sk.talberel.videocall.activities.VideoMessageActivity
import sk.talberel.videocall.db.VideoCallDatabase
import java.util.UUID
import java.util.concurrent.Executors

/** The contacts tab, a contact's screen, the invite list and the contacts sync, used as the app joins them. */
@RunWith(RobolectricTestRunner::class)
class ContactsScreensTest {
    private val app = RuntimeEnvironment.getApplication() as GooglePlayApp
    /**
     * A getter, so every access asks DatabaseProvider again and gets the instance opened after
     * newDatabase reset it.
     */
    private val db get() = DatabaseProvider.getDatabase(app)

    @Before
    fun newDatabase() {
        VideoCallDatabase.instance = null
        app.deleteDatabase(DatabaseProvider.DATABASE_NAME)
    }

    @After
    fun closeDatabase() {
        VideoCallDatabase.instance?.close()
        VideoCallDatabase.instance = null
        // Cleared so that a user signed in by one test is not still signed in during the next.
        System.clearProperty(FirebaseAuth.UID_PROPERTY)
        System.clearProperty(FirebaseAuth.PHONE_PROPERTY)
    }

    private fun <T> io(block: suspend () -> T): T = runBlocking(Dispatchers.IO) { block() }

    /** Runs the main looper until the database's background work has reached the screen. */
    private fun <T> waitFor(value: () -> T?): T {
        // At most 300 rounds of about 10 ms, so roughly 3 seconds; the first non-null value is
        // returned.
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("the screen never showed it")
    }

    /**
     * Collects the text of every TextView, depth-first in child order; names takes each row's
     * first text as its name.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun names(list: RecyclerView): List<String> =
        (0 until list.childCount).map { texts(list.getChildAt(it)).first() }

    private fun store(vararg contacts: ContactEntity) = io { db.contactDao.insert(contacts.toList()) }

    /** The phone's contacts provider, answering every query with these rows. */
    class PhoneContacts(private val rows: List<Array<Any>>) : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor =
            MatrixCursor(projection).apply { rows.forEach { addRow(it) } }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    @Test
    fun theContactsTabListsTheContactsSearchesThemAndOpensOne() {
        store(ContactEntity(0, 1, "Ana", "+421900000001", true, 0L, true),
            ContactEntity(0, 2, "Ben", "+421900000002", false, 0L, false))
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val tab = ContactsMenuFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        val list = tab.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // Registered contacts come first.
        waitFor { names(list).takeIf { it == listOf("Ana", "Ben") } }

        // Building the options menu sets tab.searchView, so this must run before setQuery.
        MenuDelegate(tab, 0).onCreateMenu(MenuBuilder(host), host.menuInflater)
        tab.searchView.setQuery("Be", false)
        waitFor { names(list).takeIf { it == listOf("Ben") } }

        // Clicking the remaining row opens that contact's screen with its number as "phoneNumber".
        list.getChildAt(0).performClick()
        val started = shadowOf(host).nextStartedActivity
        assertEquals(ContactDetailActivity::class.java.name, started.component?.className)
        assertEquals("+421900000002", started.getStringExtra("phoneNumber"))
    }

    @Test
    fun aContactsScreenShowsItsCallsAndItsButtonsStartTheirScreens() {
        // These two properties make a user with this uid and phone number appear signed in.
        System.setProperty(FirebaseAuth.UID_PROPERTY, "me")
        System.setProperty(FirebaseAuth.PHONE_PROPERTY, "+421900999999")
        // A single call for this contact, so the screen's list should show exactly one row.
        io { db.callHistoryDao.insert(CallHistoryEntity().apply { phoneNumber = "+421900000001"; date = 1_000L; duration = 65; type = "video" }) }
        val dialer = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "dialer"; name = "Dialer" } }
        // Gives the dial intent for this number an activity that resolves it in the test's package
        // manager.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", "+421900000001", null)), dialer)
        val intent = Intent(app, ContactDetailActivity::class.java).putExtra("phoneNumber", "+421900000001").putExtra("has_twilio", true)
        val screen = Robolectric.buildActivity(ContactDetailActivity::class.java, intent).setup().get()

        assertEquals("+421900000001", screen.binding.contactNumber.text.toString())
        // Once the call has loaded, the list is visible with one row, and the empty view is
        // hidden.
        waitFor { screen.binding.recyclerView.takeIf { it.visibility == View.VISIBLE && it.childCount == 1 } }
        assertEquals(View.GONE, (screen.binding.emptyView as View).visibility)

        // Button 1 dials, button 2 opens the video message screen and button 4 opens the file
        // transfer screen; button 3 is the video call used in watchAdForACall.
        screen.binding.buttons[1].performClick()
        val dial = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("+421900000001", dial.data?.schemeSpecificPart)
        screen.binding.buttons[2].performClick()
        val message = shadowOf(screen).nextStartedActivity
        assertEquals(VideoMessageActivity::class.java.name, message.component?.className)
        assertEquals("+421900000001", message.getStringExtra("phoneNumber"))
        screen.binding.buttons[4].performClick()
        assertEquals(FileTransferActivity::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)
    }

    /** A verified user who is not premium taps a callable contact's video-call button, then Watch in the dialog. */
    private fun watchAdForACall(adStandIn: (android.content.SharedPreferences.Editor) -> Unit): Pair<ContactDetailActivity, WatchVideoAdDialog> {
        // Written before the screen is built, so the ad reads these preferences from its first
        // load: the reward amount, or a load that fails.
        adStandIn(app.getSharedPreferences("ads_stand_in", android.content.Context.MODE_PRIVATE).edit())
        System.setProperty(FirebaseAuth.UID_PROPERTY, "me")
        System.setProperty(FirebaseAuth.PHONE_PROPERTY, "+421900999999")
        val intent = Intent(app, ContactDetailActivity::class.java).putExtra("phoneNumber", "+421900000001").putExtra("has_twilio", true)
        val screen = Robolectric.buildActivity(ContactDetailActivity::class.java, intent).setup().get()
        screen.binding.buttons[3].performClick()
        // Idling lets the dialog's fragment transaction finish before the dialog is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails if the tap showed no dialog or more than one.
        val dialog = screen.supportFragmentManager.fragments.filterIsInstance<WatchVideoAdDialog>().single()
        dialog.requireView().findViewById<View>(R.id.button_watch).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return screen to dialog
    }

    @Test
    fun theRewardedAdLeadsAUserWhoIsNotPremiumToTheCall() {
        val (screen, dialog) = watchAdForACall { it.putInt("reward_amount", 1).commit() }
        // After the reward, the dialog is gone and the call screen starts with the number under
        // "phone_number", not "phoneNumber".
        assertFalse(dialog.isAdded)
        val call = shadowOf(screen).nextStartedActivity
        assertEquals(VideoCallTwilioActivity::class.java.name, call.component?.className)
        assertEquals("+421900000001", call.getStringExtra("phone_number"))
    }

    @Test
    fun anAdThatFailsToLoadShowsItsTextAndOpensNothing() {
        val (screen, dialog) = watchAdForACall { it.putBoolean("fail_loads", true).commit() }
        assertEquals(View.VISIBLE, dialog.requireView().findViewById<View>(R.id.failed_to_load).visibility)
        assertEquals(null, shadowOf(screen).nextStartedActivity)
    }

    @Test
    fun anAdClosedWithoutItsRewardOpensNothing() {
        val (screen, _) = watchAdForACall { it.putInt("reward_amount", 0).commit() }
        assertEquals(null, shadowOf(screen).nextStartedActivity)
    }

    @Test
    fun anInviteStoresItsTimeOnTheContactAndOffersTheInvite() {
        store(ContactEntity(0, 1, "Ana", "+421900000001", true, 0L, true),
            ContactEntity(0, 2, "Ben", "+421900000002", false, 0L, false))
        val screen = Robolectric.buildActivity(InviteContactsActivity::class.java).setup().get()
        // binding is a Lazy here, so value builds or returns the screen's views.
        val list = screen.binding.value.recyclerView
        // Only contacts not registered yet are offered; the progress bar goes once they are in.
        waitFor { names(list).takeIf { it == listOf("Ben") } }
        assertEquals(View.GONE, screen.binding.value.progressBar.visibility)

        // Tapping the contact opens a share chooser; the invite time is saved in the background,
        // so it is polled until it becomes greater than 0.
        list.getChildAt(0).performClick()
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(screen).nextStartedActivity.action)
        val ben = waitFor { io { db.contactDao.getContact("+421900000002") }?.takeIf { it.inviteTime > 0 } }
        assertEquals("Ben", ben.name)
        assertFalse(ben.isRegistered)
    }

    @Test
    fun theSyncStoresThePhonesContactsAndMarksThoseTheBackendKnows() {
        // The three values in each row must follow the column order the worker requests, since
        // they fill the cursor built from that projection; 7 and 8 come back as the contactIds.
        val phone = PhoneContacts(listOf(arrayOf(7, "Ana", "+421900000001"), arrayOf(8, "Ben", "+421900000002")))
        // Registered under the contacts authority, so the worker's contact queries reach
        // PhoneContacts.
        ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, phone)
        // Only Ana's number is a registered user in the backend, and with twilio true.
        FirebaseDatabase.getInstance().getReference("users").child("ana")
            .setValue(mapOf("phoneNumber" to "+421900000001", "twilio" to true))
        // Ben is known from an earlier invite; the sync keeps its invite time.
        store(ContactEntity(0, 8, "Ben", "+421900000002", false, 5_000L, false))
        val executor = Executors.newSingleThreadExecutor()
        // Built by hand so the worker can run without WorkManager; the progress and foreground
        // updaters throw, so the test fails if the worker calls either of them.
        val params = WorkerParameters(UUID.randomUUID(), androidx.work.Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(),
            0, 0, executor, Dispatchers.Default, WorkManagerTaskExecutor(executor), object : WorkerFactory() {
                override fun createWorker(context: android.content.Context, name: String, params: WorkerParameters): ListenableWorker? = null
            },
            ProgressUpdater { _, _, _ -> throw UnsupportedOperationException() },
            ForegroundUpdater { _, _, _ -> throw UnsupportedOperationException() })

        // doWork is called directly, and runBlocking waits on the test thread until the sync
        // returns its result.
        val result = runBlocking(Dispatchers.Default) { ContactsWorker(app, params).doWork() }

        assertTrue(result is ListenableWorker.Result.Success)
        val ana = io { db.contactDao.getContact("+421900000001") }!!
        assertTrue(ana.isRegistered && ana.hasTwilio)
        // The contactId is taken from the phone's row, 7, for Ana.
        assertEquals(7, ana.contactId)
        val ben = io { db.contactDao.getContact("+421900000002") }!!
        assertFalse(ben.isRegistered)
        // Ben stays unregistered, and the sync keeps the invite time he already had, 5_000.
        assertEquals(5_000L, ben.inviteTime)
    }
}
