/*
 * Tests the Room database that DatabaseProvider builds: one shared instance, migration from a
 * hand-made version 1 file, call history order and limit, exact-number contact lookup, scheduled
 * calls with their participants, and a constraint on the join table. Before each test the static
 * instance is cleared and the file deleted, and after each test the instance is closed and
 * cleared, so no test sees another's data. DAO calls go through io, and LiveData results through
 * firstValue.
 */
package sk.talberel.videocall.db

import android.database.sqlite.SQLiteConstraintException
import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import androidx.lifecycle.LiveData
import app.calls.db.CallHistoryEntity
import app.calls.db.ContactEntity
import app.calls.db.ScheduledCallContactEntity
import app.calls.db.ScheduledCallEntity
import app.listeners2.DatabaseQueryFunction
import database.DatabaseProvider
import fragment.scheduleCallContacts
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import sk.talberel.videocall.models.ScheduledCall

@RunWith(RobolectricTestRunner::class)
class VideoCallDatabaseTest {
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun noDatabaseYet() {
        // Without this, getDatabase could return an instance left by an earlier test, and the
        // migration test would never open its version 1 file.
        VideoCallDatabase.instance = null
        context.deleteDatabase(DatabaseProvider.DATABASE_NAME)
    }

    @After
    fun closeDatabase() {
        // Closed and cleared together, so the next getDatabase does not hand out a closed
        // instance.
        VideoCallDatabase.instance?.close()
        VideoCallDatabase.instance = null
    }

    // The app calls its DAOs off the main thread (Dispatchers.IO); so do the tests.
    private fun <T> io(block: suspend () -> T): T = runBlocking(Dispatchers.IO) { block() }

    /**
     * Observes forever and idles the main looper every 10 ms for up to five seconds until a value
     * arrives. If nothing arrives in time, the final !! throws.
     */
    private fun <T> LiveData<T>.firstValue(): T {
        var value: T? = null
        observeForever { value = it }
        val end = System.currentTimeMillis() + 5000
        while (value == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return value!!
    }

    // The call-history list of the call menu, read as VideoCallMenuFragment reads it.
    private fun history(db: VideoCallDatabase): List<CallHistoryEntity> =
        db.invalidationTracker.createLiveData(arrayOf("call_history"), false, DatabaseQueryFunction(4))
            .firstValue() as List<CallHistoryEntity>

    /**
     * Id 0 lets the database assign the id, as the distinct ids asserted below show.
     */
    private fun contact(number: String, name: String? = null) = ContactEntity(0, 7, name, number, true, 0L, false)

    private fun call(note: String) = ScheduledCallEntity(1_700_000_000_000L, note, 53)

    @Test
    fun databaseIsBuiltOnceUnderItsName() {
        val db = DatabaseProvider.getDatabase(context)
        assertSame(db, DatabaseProvider.getDatabase(context))
        // The first read opens the database, which creates the file checked next.
        assertNull(io { db.contactDao.getContact("+421900000001") })
        assertTrue(context.getDatabasePath("video_call_database").exists())
    }

    @Test
    fun versionOneDatabaseMigratesToFive() {
        val file = context.getDatabasePath(DatabaseProvider.DATABASE_NAME)
        file.parentFile!!.mkdirs()
        // A version 1 schema with one row, written without Room, so that opening it through the
        // provider must migrate from version 1.
        SQLiteDatabase.openOrCreateDatabase(file, null).use {
            it.execSQL("CREATE TABLE IF NOT EXISTS `call_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `phone_number` TEXT, `date` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `type` TEXT, `isIncoming` INTEGER NOT NULL)")
            it.execSQL("INSERT INTO call_history (phone_number, date, duration, type, isIncoming) VALUES (?, ?, ?, ?, ?)",
                arrayOf<Any?>("+421900000001", 1000L, 42, null, 1))
            it.version = 1
        }

        val db = DatabaseProvider.getDatabase(context)
        // single: the migrated table holds the original row and nothing else.
        val kept = history(db).single()
        assertEquals("+421900000001" to 42, kept.phoneNumber to kept.duration)

        // The tables of versions 2 to 5 work, has_twilio (version 4) included.
        val twilio = ContactEntity(0, 3, "Eva", "+421900000002", true, 5L, true)
        val contactId = io { db.contactDao.insert(listOf(twilio)) }.single()
        assertEquals(true, io { db.contactDao.getContact("+421900000002") }!!.hasTwilio)
        val callId = io { db.scheduledCallDao.insert(call("after migration")) }
        // The join row links the contact to the call, and getWithContacts reads it back through
        // that relation.
        io { db.scheduledCallContactDao.insert(ScheduledCallContactEntity(callId, contactId)) }
        assertEquals(listOf("Eva"), io { db.scheduledCallDao.getWithContacts(callId) }.contacts.map { it.name })
    }

    @Test
    fun finishedCallIsListedNewestFirstAtMostThree() {
        val db = DatabaseProvider.getDatabase(context)
        // Inserted out of order; the history comes back as 4000, 3000, 2000, sorted newest first
        // and cut to three so 1000 is dropped.
        for (date in listOf(2000L, 4000L, 1000L, 3000L)) {
            io {
                db.callHistoryDao.insert(CallHistoryEntity().apply {
                    phoneNumber = "+421900000001"; this.date = date; duration = 10
                })
            }
        }
        assertEquals(listOf(4000L, 3000L, 2000L), history(db).map { it.date })
        // Each read gives new rows; equal rows hash alike, so the two reads hold the same set.
        assertEquals(history(db).toSet(), history(db).toSet())
    }

    @Test
    fun contactIsFoundByItsExactNumberOnly() {
        val dao = DatabaseProvider.getDatabase(context).contactDao
        val ids = io { dao.insert(listOf(contact("+421900000001", "Ana"), contact("+421900000002"))) }
        assertEquals(2, ids.distinct().size)

        val found = io { dao.getContact("+421900000002") }!!
        // The DAO returns Long ids while the entity holds an Int. A contact saved without a name
        // reads back with a null name.
        assertEquals(ids[1].toInt() to null, found.id to found.name)
        // The same digits without the leading plus find nothing, so the lookup matches the exact
        // string.
        assertNull(io { dao.getContact("421900000002") })
        assertEquals(setOf("+421900000001", "+421900000002"), dao.all.firstValue().map { it.phoneNumber }.toSet())
    }

    @Test
    fun scheduledCallIsStoredReadAndUpdated() {
        val db = DatabaseProvider.getDatabase(context)
        val calls = db.scheduledCallDao
        val id = io { calls.insert(call("standup")) }

        val stored = io { calls.getById(id) }!!
        assertEquals(Triple(id, 1_700_000_000_000L, "standup"), Triple(stored.id, stored.date, stored.note))
        // The three-argument constructor leaves canEdit true.
        assertTrue(stored.canEdit)

        // The six-argument constructor keeps the stored id, so update rewrites that row with the
        // new note, inviteSent true and canEdit false.
        io { calls.update(ScheduledCallEntity(id, stored.date, 0L, "retro", true, false)) }
        val updated = io { calls.getById(id) }!!
        assertEquals(Triple("retro", true, false), Triple(updated.note, updated.inviteSent, updated.canEdit))
        // Only one call exists, so id + 1 has no row and the read gives null.
        assertNull(io { calls.getById(id + 1) })
    }

    @Test
    fun replacingParticipantsKeepsOnlyTheNewOnes() {
        val db = DatabaseProvider.getDatabase(context)
        // Ids come back in list order, so destructuring names them by contact.
        val (ana, ben, cyril) = io { db.contactDao.insert(listOf(contact("+1", "Ana"), contact("+2", "Ben"), contact("+3", "Cyril"))) }
        val id = io { db.scheduledCallDao.insert(call("plan")) }
        io { db.scheduledCallContactDao.insert(listOf(ScheduledCallContactEntity(id, ana), ScheduledCallContactEntity(id, ben))) }
        val before = io { db.scheduledCallDao.getWithContacts(id) }
        assertEquals(listOf("Ana", "Ben"), before.contacts.map { it.name })

        val withCyril = ScheduledCall(before.scheduledCall, listOf(io { db.contactDao.getContact("+3") }!!))
        // Replaces the call's join rows with those of the given list, so only the third contact's
        // id remains.
        io { scheduleCallContacts(db.scheduledCallContactDao, withCyril) }
        assertEquals(listOf(cyril.toInt()), io { db.scheduledCallDao.getWithContacts(id) }.contacts.map { it.id })
    }

    /**
     * No scheduled call has id 999, so the join insert fails with a constraint error that
     * runBlocking rethrows.
     */
    @Test(expected = SQLiteConstraintException::class)
    fun participantOfAnUnknownCallIsRefused() {
        val db = DatabaseProvider.getDatabase(context)
        val contactId = io { db.contactDao.insert(listOf(contact("+1"))) }.single()
        io { db.scheduledCallContactDao.insert(ScheduledCallContactEntity(999L, contactId)) }
    }
}
