/*
 * Runs one of two statements on a Room connection for a scheduled call id, chosen by kind: 0
 * deletes every scheduled_call_contact row linked to that call and returns Unit, and any other
 * kind reads the scheduled_call row with that id as a ScheduledCallEntity, or null if there is
 * none. Statements are closed in finally blocks and failures are rethrown unchanged.
 */
package app.calls.db;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import androidx.room.util.SQLiteStatementUtil;

public final class ScheduledCallQuery implements Function1 {
    public final int kind;
    public final long id;

    public ScheduledCallQuery(long id, int kind) {
        this.kind = kind;
        this.id = id;
    }

    @Override
    public final Object invoke(Object o) {
        try {
            int kind = this.kind;
            long id = this.id;
            switch (kind) {
                case 0:
                    {
                        SQLiteConnection connection = (SQLiteConnection) o;
                        Intrinsics.checkNotNullParameter(connection, "_connection");
                        SQLiteStatement statement = connection.prepare("DELETE FROM scheduled_call_contact WHERE scheduled_call_id = ?");
                        try {
                            statement.bindLong(1, id);
                            // A single step runs the DELETE; it returns no rows, and zero matching
                            // links is not an error.
                            statement.step();
                        } finally {
                            statement.close();
                        }
                        return Unit.INSTANCE;
                    }
                default:
                    {
                        SQLiteConnection connection = (SQLiteConnection) o;
                        Intrinsics.checkNotNullParameter(connection, "_connection");
                        SQLiteStatement statement = connection.prepare("SELECT * FROM scheduled_call WHERE id = ?");
                        ScheduledCallEntity entity;
                        try {
                            statement.bindLong(1, id);
                            // Columns are found by name, so SELECT * maps correctly regardless of
                            // column order, and a missing column throws.
                            int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                            int dateIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "date");
                            int reminderDateIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "reminder_date");
                            int noteIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "note");
                            int inviteSentIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "invite_sent");
                            int canEditIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "can_edit");
                            // Only the first row is read; when no row has this id the result is
                            // null.
                            if (statement.step()) {
                                long callId = statement.getLong(idIndex);
                                long date = statement.getLong(dateIndex);
                                long reminderDate = statement.getLong(reminderDateIndex);
                                String note = statement.getText(noteIndex);
                                // The flag is stored as an integer; any nonzero low 32 bits read
                                // as true.
                                boolean inviteSent = (int) statement.getLong(inviteSentIndex) != 0;
                                boolean canEdit = (int) statement.getLong(canEditIndex) != 0;
                                entity = new ScheduledCallEntity(callId, date, reminderDate, note, inviteSent, canEdit);
                            } else {
                                entity = null;
                            }
                        } finally {
                            statement.close();
                        }
                        return entity;
                    }
            }
        } catch (Throwable error) {
            // rethrow never returns; the throw only marks this path as ending for the compiler.
            throw rethrow(error);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so the original throwable, checked
        // or not, propagates without a throws clause.
        throw (T) thrown;
    }
}
