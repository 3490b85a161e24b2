/*
 * Loads one scheduled call with its linked contacts as a ScheduledCall, or null when no
 * scheduled_call row has the given id. It steps through the result once to put an empty list under
 * each call id in a LongSparseArray, resets the statement, passes the map to dao.loadContacts on
 * the same connection, then steps again to build the entity and pair it with the list stored under
 * its id. Errors are rethrown unchanged, and the statement is closed on every path.
 */
package app.calls.db;

import java.util.ArrayList;
import java.util.List;

import androidx.collection.LongSparseArray;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import sk.talberel.videocall.models.ScheduledCall;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import androidx.room.util.SQLiteStatementUtil;

public final class ScheduledCallWithContactsQuery implements Function1 {
    public final long id;
    public final ScheduledCallDao dao;

    public ScheduledCallWithContactsQuery(long id, ScheduledCallDao dao) {
        this.id = id;
        this.dao = dao;
    }

    @Override
    public final Object invoke(Object o) {
        try {
            long id = this.id;
            ScheduledCallDao dao = this.dao;
            SQLiteConnection connection = (SQLiteConnection) o;
            Intrinsics.checkNotNullParameter(connection, "_connection");
            SQLiteStatement statement = connection.prepare("SELECT * FROM scheduled_call WHERE id = ?");
            try {
                statement.bindLong(1, id);
                int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                int dateIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "date");
                int reminderDateIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "reminder_date");
                int noteIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "note");
                int inviteSentIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "invite_sent");
                int canEditIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "can_edit");
                // 10 is only the starting capacity; the array grows if more keys are added.
                LongSparseArray contactsByCallId = new LongSparseArray(10);
                // First pass: reserve an empty contact list for every scheduled call id.
                while (statement.step()) {
                    long key = statement.getLong(idIndex);
                    // Keeps the first list when an id repeats, so each id maps to exactly one
                    // list.
                    if (contactsByCallId.indexOfKey(key) < 0) {
                        contactsByCallId.put(key, new ArrayList<>());
                    }
                }
                // Reset rewinds the statement to before its first row while the bound id stays in
                // place, so the second step sees the same row again.
                statement.reset();
                // Must come after the map is filled and before the second pass, so the lists hold
                // their contacts when they are attached.
                dao.loadContacts(connection, contactsByCallId);
                if (statement.step()) {
                    long callId = statement.getLong(idIndex);
                    long date = statement.getLong(dateIndex);
                    long reminderDate = statement.getLong(reminderDateIndex);
                    String note = statement.getText(noteIndex);
                    boolean inviteSent = (int) statement.getLong(inviteSentIndex) != 0;
                    boolean canEdit = (int) statement.getLong(canEditIndex) != 0;
                    ScheduledCallEntity entity = new ScheduledCallEntity(callId, date, reminderDate, note, inviteSent, canEdit);
                    // A null here means the id's list is no longer in the map, and the call fails
                    // with IllegalStateException rather than return a call without a contact list.
                    Object contacts = contactsByCallId.get(statement.getLong(idIndex));
                    if (contacts == null) {
                        throw new IllegalStateException("Required value was null.");
                    }
                    return new ScheduledCall(entity, (List) contacts);
                }
                // With no matching row the map stays empty, loadContacts still runs, and the
                // caller gets null.
                return null;
            } finally {
                statement.close();
            }
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so checked throwables pass through
        // without being declared or wrapped.
        throw (T) thrown;
    }
}
