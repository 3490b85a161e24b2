/*
 * Runs one of four read queries on a Room connection, chosen by kind, binding argument as the text
 * parameter and mapping rows to entities. Kind 0 lists a number's call_history rows newest first,
 * kind 1 returns the single contact with that number or null, kind 2 lists unregistered contacts
 * matching a LIKE pattern, and any other kind lists every matching contact, registered ones first.
 * ContactDao passes kind 1 for getContact, 2 for searchUnregistered and 3 for search. Each branch
 * closes its statement in a finally block, and any throwable leaves through rethrow unchanged.
 */
package app.calls.db;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import androidx.room.util.SQLiteStatementUtil;

public final class ContactQuery implements Function1 {
    /**
     * Values other than 0, 1 and 2 all take the default search branch, so 3 and any larger number
     * behave the same.
     */
    public final int kind;
    /**
     * A phone number for kinds 0 and 1, compared with =; for the other kinds a LIKE pattern bound
     * as given, so the caller must supply any % or _ wildcards.
     */
    public final String argument;

    public ContactQuery(String argument, int kind) {
        this.kind = kind;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object o) {
        try {
            switch (kind) {
                case 0:
                    {
                        String phoneNumber = argument;
                        SQLiteConnection connection = (SQLiteConnection) o;
                        // Room hands the open connection in as the function argument; a null one
                        // fails here before any SQL is prepared.
                        Intrinsics.checkNotNullParameter(connection, "_connection");
                        // Rows come back newest date first, so the first element is the most
                        // recent call for that number.
                        SQLiteStatement statement = connection.prepare("SELECT * FROM call_history WHERE phone_number = ? ORDER BY date DESC");
                        ArrayList<CallHistoryEntity> list;
                        try {
                            // SQLite parameters are 1-based, so index 1 is the single ? in the
                            // WHERE clause.
                            statement.bindText(1, phoneNumber);
                            // Column positions are looked up by name once before the loop, so
                            // SELECT * still maps correctly if the table's column order differs; a
                            // missing column throws instead of reading the wrong field.
                            int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                            int phoneNumberIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "phone_number");
                            int dateIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "date");
                            int durationIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "duration");
                            int typeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "type");
                            int isIncomingIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isIncoming");
                            // An empty list, never null, is returned when no row matches.
                            list = new ArrayList<>();
                            while (statement.step()) {
                                CallHistoryEntity entity = new CallHistoryEntity();
                                entity.id = statement.getLong(idIndex);
                                // phone_number and type may hold NULL, so isNull is checked first
                                // and the entity keeps a Java null.
                                entity.phoneNumber = statement.isNull(phoneNumberIndex) ? null : statement.getText(phoneNumberIndex);
                                entity.date = statement.getLong(dateIndex);
                                // duration is stored as an integer column and narrowed to int, so
                                // values outside the int range wrap.
                                entity.duration = (int) statement.getLong(durationIndex);
                                entity.type = statement.isNull(typeIndex) ? null : statement.getText(typeIndex);
                                // The flag is stored as 1 or 0 by the insertion adapter; any
                                // nonzero value in the low 32 bits reads as true.
                                entity.isIncoming = (int) statement.getLong(isIncomingIndex) != 0;
                                list.add(entity);
                            }
                        } finally {
                            // Closing in finally releases the statement even when a column lookup
                            // or row mapping throws.
                            statement.close();
                        }
                        return list;
                    }
                case 1:
                    {
                        String phoneNumber = argument;
                        SQLiteConnection connection = (SQLiteConnection) o;
                        Intrinsics.checkNotNullParameter(connection, "_connection");
                        // No ORDER BY or LIMIT: if several rows share the number, only the first
                        // one stepped to is returned.
                        SQLiteStatement statement = connection.prepare("SELECT * FROM contact WHERE phone_number = ?");
                        ContactEntity contact;
                        try {
                            statement.bindText(1, phoneNumber);
                            int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                            int contactIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "contact_id");
                            int nameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "name");
                            int phoneNumberIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "phone_number");
                            int isRegisteredIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_registered");
                            int inviteTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "invite_time");
                            int hasTwilioIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "has_twilio");
                            // Stays null when the number has no row, which getContact hands
                            // straight back to its caller.
                            contact = null;
                            if (statement.step()) {
                                // The id and contact_id columns are read as long and narrowed to
                                // the entity's int fields.
                                int id = (int) statement.getLong(idIndex);
                                int contactId = (int) statement.getLong(contactIdIndex);
                                String name = statement.isNull(nameIndex) ? null : statement.getText(nameIndex);
                                // Read without an isNull check because ContactEntity's constructor
                                // rejects a null phoneNumber.
                                String number = statement.getText(phoneNumberIndex);
                                boolean isRegistered = (int) statement.getLong(isRegisteredIndex) != 0;
                                long inviteTime = statement.getLong(inviteTimeIndex);
                                boolean hasTwilio = (int) statement.getLong(hasTwilioIndex) != 0;
                                contact = new ContactEntity(id, contactId, name, number, isRegistered, inviteTime, hasTwilio);
                            }
                        } finally {
                            statement.close();
                        }
                        return contact;
                    }
                case 2:
                    {
                        String pattern = argument;
                        SQLiteConnection connection = (SQLiteConnection) o;
                        Intrinsics.checkNotNullParameter(connection, "_connection");
                        // Filters to is_registered = 0 and sorts by invite_time descending, so the
                        // most recently invited contact comes first.
                        SQLiteStatement statement = connection.prepare("SELECT * FROM contact WHERE is_registered = 0 AND (name LIKE ? OR phone_number LIKE ?) ORDER BY invite_time DESC");
                        ArrayList<ContactEntity> list;
                        try {
                            // The same pattern fills both placeholders, so for example "%55%"
                            // matches a contact whose name or number contains 55.
                            statement.bindText(1, pattern);
                            statement.bindText(2, pattern);
                            int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                            int contactIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "contact_id");
                            int nameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "name");
                            int phoneNumberIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "phone_number");
                            int isRegisteredIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_registered");
                            int inviteTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "invite_time");
                            int hasTwilioIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "has_twilio");
                            list = new ArrayList<>();
                            while (statement.step()) {
                                int id = (int) statement.getLong(idIndex);
                                int contactId = (int) statement.getLong(contactIdIndex);
                                String name = statement.isNull(nameIndex) ? null : statement.getText(nameIndex);
                                String number = statement.getText(phoneNumberIndex);
                                boolean isRegistered = (int) statement.getLong(isRegisteredIndex) != 0;
                                long inviteTime = statement.getLong(inviteTimeIndex);
                                boolean hasTwilio = (int) statement.getLong(hasTwilioIndex) != 0;
                                list.add(new ContactEntity(id, contactId, name, number, isRegistered, inviteTime, hasTwilio));
                            }
                        } finally {
                            statement.close();
                        }
                        return list;
                    }
                default:
                    {
                        String pattern = argument;
                        SQLiteConnection connection = (SQLiteConnection) o;
                        Intrinsics.checkNotNullParameter(connection, "_connection");
                        // is_registered DESC puts registered contacts (1) before unregistered ones
                        // (0), then sorts by name; in SQLite's ascending order NULL names come
                        // first within each group.
                        SQLiteStatement statement = connection.prepare("SELECT * FROM contact WHERE (name LIKE ? OR phone_number LIKE ?) ORDER BY is_registered DESC, name");
                        ArrayList<ContactEntity> list;
                        try {
                            statement.bindText(1, pattern);
                            statement.bindText(2, pattern);
                            int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                            int contactIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "contact_id");
                            int nameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "name");
                            int phoneNumberIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "phone_number");
                            int isRegisteredIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_registered");
                            int inviteTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "invite_time");
                            int hasTwilioIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "has_twilio");
                            list = new ArrayList<>();
                            while (statement.step()) {
                                int id = (int) statement.getLong(idIndex);
                                int contactId = (int) statement.getLong(contactIdIndex);
                                String name = statement.isNull(nameIndex) ? null : statement.getText(nameIndex);
                                String number = statement.getText(phoneNumberIndex);
                                boolean isRegistered = (int) statement.getLong(isRegisteredIndex) != 0;
                                long inviteTime = statement.getLong(inviteTimeIndex);
                                boolean hasTwilio = (int) statement.getLong(hasTwilioIndex) != 0;
                                list.add(new ContactEntity(id, contactId, name, number, isRegistered, inviteTime, hasTwilio));
                            }
                        } finally {
                            statement.close();
                        }
                        return list;
                    }
            }
        } catch (Throwable error) {
            // rethrow never returns normally; the throw keyword only satisfies the compiler that
            // this path ends.
            throw rethrow(error);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so no throws clause is required, yet
        // the erased cast lets the original throwable, checked or not, propagate as is.
        throw (T) thrown;
    }
}
