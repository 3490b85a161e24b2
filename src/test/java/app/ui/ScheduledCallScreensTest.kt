/*
 * Drives the scheduled-call editor and the scheduled-calls tab under Robolectric, each test
 * against a freshly created Room database. Helpers open the editor activity or host the tab
 * fragment in a plain activity. They find list rows by their visible text and pick a date and time
 * through the real picker dialogs. Saving, loading and deleting finish on background threads, so
 * every check of the screen or the database goes through waitFor, which advances the main looper's
 * clock and polls until a value appears. Exact-alarm access is switched through the alarm
 * manager's shadow, and the alarms that were set are read back from that shadow.
 */
package app.ui

import android.app.AlarmManager
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.calls.db.ContactEntity
import app.calls.db.ScheduledCallContactEntity
import app.calls.db.ScheduledCallEntity
import com.recommended.videocall.R
import database.DatabaseProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowDialog
import sk.talberel.videocall.GooglePlayApp
import sk.talberel.videocall.activities.ScheduledCallActivity
import sk.talberel.videocall.db.VideoCallDatabase
import java.time.Duration
import java.util.Calendar

/** The scheduled-calls tab and its editor, used as a person does: create, list, refuse, delete. */
@RunWith(RobolectricTestRunner::class)
class ScheduledCallScreensTest {
    private val app = RuntimeEnvironment.getApplication() as GooglePlayApp
    /**
     * The shadow records every alarm the code under test sets, so the first test can read the
     * reminder's trigger time back.
     */
    private val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
    /**
     * A getter rather than a stored value, so each access asks DatabaseProvider again and gets the
     * database built after newDatabase cleared the instance, not one kept from an earlier test.
     */
    private val db get() = DatabaseProvider.getDatabase(app)

    @Before
    fun newDatabase() {
        // The singleton is cleared before the file is deleted, so the next getDatabase creates a
        // new database on an empty file.
        VideoCallDatabase.instance = null
        app.deleteDatabase(DatabaseProvider.DATABASE_NAME)
        // Exact alarms are allowed by default; the first test turns them off only around one
        // click.
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
    }

    @After
    fun closeDatabase() {
        // Closing and clearing the instance keeps an open connection from carrying into the next
        // test.
        VideoCallDatabase.instance?.close()
        VideoCallDatabase.instance = null
    }

    /**
     * Runs a suspend DAO call on the IO dispatcher and blocks the test thread until it returns, so
     * the result is in hand before the next line.
     */
    private fun <T> io(block: suspend () -> T): T = runBlocking(Dispatchers.IO) { block() }

    /** Runs the main looper (and its clock, for the slide animators) until the database's
     *  background work has reached the screen. */
    private fun <T> waitFor(value: () -> T?): T {
        // 300 rounds of 20 ms of looper time and 10 ms of real sleep give at most 6 s of looper
        // time before failing. The sleep lets background threads progress, and the looper time
        // lets posted results and slide animations run. The first non-null value ends the wait.
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            value()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("the screen never showed it")
    }

    /**
     * Returns null while the contact picker occupies the container or the editor is not yet
     * resumed, so waiting goes on until the editor is back.
     */
    private fun editorOf(activity: ScheduledCallActivity) = waitFor {
        (activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as? ScheduledCallFragment)?.takeIf { it.isResumed }
    }

    private fun openEditor(intent: Intent) = Robolectric.buildActivity(ScheduledCallActivity::class.java, intent).setup().get()

    private fun openTab(): Pair<AppCompatActivity, ScheduledCallsFragment> {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val tab = ScheduledCallsFragment()
        // commitNow attaches the fragment at once, so its binding exists when openTab returns.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        return host to tab
    }

    /**
     * Collects the text of every TextView in the tree, depth first; a row with a name line and a
     * date line gives both strings.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Matches whole strings, not substrings: "Ana, Ben" finds only a row showing exactly that.
     * Only rows currently laid out as children are searched.
     */
    private fun rowWith(list: RecyclerView, text: String): View = waitFor {
        (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { text in texts(it) }
    }

    private fun pickDateAndTime(editor: ScheduledCallFragment, day: Calendar, hour: Int, minute: Int) {
        editor.binding.dateLayout.performClick()
        val date = ShadowDialog.getLatestDialog() as DatePickerDialog
        date.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH))
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Running the looper lets the date confirmation's work finish, so the time dialog is the
        // latest one shown before it is cast.
        shadowOf(Looper.getMainLooper()).idle()
        val time = ShadowDialog.getLatestDialog() as TimePickerDialog
        time.updateTime(hour, minute)
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aCallMadeInTheEditorIsListedInTheTabAndRemindedAtItsTime() {
        // Id 0 lets the database assign ids; the second contact is then looked up by its number.
        io { db.contactDao.insert(listOf("Ana", "Ben").map { ContactEntity(0, 1, it, "+$it", true, 0L, false) }) }
        val ben = io { db.contactDao.getContact("+Ben") }
        // Id 0 opens the editor for a new call, while the tab test passes a stored call's id.
        val activity = openEditor(Intent(app, ScheduledCallActivity::class.java).putExtra("id", 0L))

        editorOf(activity).binding.selectContact.performClick()
        // Choosing a contact puts the picker in the editor's container; tapping a row brings the
        // editor back with that contact.
        val picker = waitFor { activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as? ContactPickerFragment }
        rowWith(picker.requireView().findViewById(R.id.recycler_view), "Ana").performClick()
        val editor = editorOf(activity)
        // Two days ahead, so 9:30 lies in the future whatever the time the test runs.
        val day = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 2) }
        pickDateAndTime(editor, day, 9, 30)
        // The picker gives one contact at a time; the second joins the call as a loaded call's do.
        editor.viewModel.model = editor.viewModel.model.let { it.copy(contacts = it.contacts + ben) }
        editor.binding.note.setText("plans")
        assertTrue(editor.binding.buttonSave.isEnabled)
        // Without exact-alarm access, saving first opens the system page that grants it.
        ShadowAlarmManager.setCanScheduleExactAlarms(false)
        editor.binding.buttonSave.performClick()
        // The settings intent is read from the activity's shadow; access is then granted and the
        // second click saves.
        assertEquals(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, shadowOf(activity).nextStartedActivity.action)
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        editor.binding.buttonSave.performClick()

        // The call is stored, then its contacts, then its reminder set: each in the background.
        val saved = waitFor { io { db.scheduledCallDao.getWithContacts(1L) }?.takeIf { it.contacts.size == 2 } }
        assertTrue(activity.isFinishing)
        assertEquals("plans", saved.scheduledCall.note)
        assertEquals(listOf("Ana", "Ben"), saved.contacts.map { it.name })
        val at = Calendar.getInstance().apply { timeInMillis = saved.scheduledCall.date }
        // Compared by local day of year, hour and minute, so seconds and milliseconds of the
        // stored time do not matter.
        assertEquals(listOf(day.get(Calendar.DAY_OF_YEAR), 9, 30), listOf(at.get(Calendar.DAY_OF_YEAR), at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE)))
        // Exactly one alarm must exist, at the call's stored time.
        assertEquals(saved.scheduledCall.date, waitFor { alarms.scheduledAlarms.singleOrNull() }.triggerAtTime)

        val (_, tab) = openTab()
        // The row joins the contacts' names with ", " in the order they were added.
        val row = rowWith(tab.binding.recyclerView, "Ana, Ben")
        assertTrue(saved.scheduledCall.formatDate() in texts(row))
        // With a row listed, the create button is hidden; the delete test sees it again once the
        // list is empty.
        assertEquals(View.GONE, tab.binding.buttonCreate.visibility)
    }

    @Test
    fun aTimeAlreadyPastIsRefused() {
        val editor = editorOf(openEditor(Intent(app, ScheduledCallActivity::class.java).putExtra("id", 0L)))

        // Today at 00:00, which has passed by the time the test runs.
        pickDateAndTime(editor, Calendar.getInstance(), 0, 0)

        assertFalse(editor.viewModel.model.hasValidDate())
        assertFalse(editor.binding.buttonSave.isEnabled)
        assertEquals(ContextCompat.getColor(app, R.color.md_red_700), editor.binding.date.currentTextColor)
    }

    @Test
    fun aCallOpenedFromTheTabAndDeletedLeavesTheTab() {
        val ana = io { db.contactDao.insert(listOf(ContactEntity(0, 1, "Ana", "+Ana", true, 0L, false))) }.single()
        // 86,400,000 ms is 24 hours, so the stored call is upcoming.
        val id = io { db.scheduledCallDao.insert(ScheduledCallEntity(System.currentTimeMillis() + 86_400_000L, "review", 0)) }
        io { db.scheduledCallContactDao.insert(ScheduledCallContactEntity(id, ana)) }
        val (host, tab) = openTab()

        rowWith(tab.binding.recyclerView, "Ana").performClick()
        // Tapping a row only records the started intent on the host's shadow, so the editor is
        // built from that intent by hand.
        val opened = shadowOf(host).nextStartedActivity
        assertEquals(id, opened.getLongExtra("id", 0L))
        val activity = openEditor(opened)
        assertEquals("review", editorOf(activity).binding.note.text.toString())
        shadowOf(activity).clickMenuItem(R.id.item_delete)

        // waitFor stops only on a non-null value, so Unit stands for the call being gone from the
        // database.
        waitFor { if (io { db.scheduledCallDao.getWithContacts(id) } == null) Unit else null }
        assertTrue(activity.isFinishing)
        // The tab stays open in its host and empties without being reopened.
        waitFor { if (tab.binding.recyclerView.adapter!!.itemCount == 0) Unit else null }
        assertEquals(View.VISIBLE, tab.binding.buttonCreate.visibility)
    }
}
