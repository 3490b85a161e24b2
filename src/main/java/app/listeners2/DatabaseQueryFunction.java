/*
 * Bundles eight small query and callback bodies behind one Kotlin Function1, with kind choosing
 * which one runs and how the argument is cast. Kinds 0 and 1 take an OnBackPressedCallback and
 * only null-check it; kind 2 steps a caller-owned statement once; kind 3 drains a caller-owned
 * statement into a list of ints. Kind 4 and kinds 5 and up take a SQLiteConnection, prepare their
 * own SELECT, resolve every column by name, copy rows into entity objects and close the statement
 * in a finally block, so it is released even when a column lookup or a read throws.
 */
package app.listeners2;

import java.util.ArrayList;

import app.calls.db.CallHistoryEntity;
import app.calls.db.ContactEntity;

public final class DatabaseQueryFunction implements kotlin.jvm.functions.Function1 {
    /**
     * Any value other than 0 to 6, such as 7 or -1, falls to the default branch, which reads every
     * contact row.
     */
    public final int kind;

    public DatabaseQueryFunction(int kind) {
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object argument) {
        ArrayList contacts;
        switch (this.kind) {
            case 0:
                androidx.activity.OnBackPressedCallback backPressCallback = (androidx.activity.OnBackPressedCallback) argument;
                // No action is taken for the back press; the callback only rejects a null receiver
                // and returns Unit, and case 1 behaves the same.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(backPressCallback, "$this$addCallback");
                return kotlin.Unit.INSTANCE;

            case 1:
                androidx.activity.OnBackPressedCallback backPressCallback2 = (androidx.activity.OnBackPressedCallback) argument;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(backPressCallback2, "$this$addCallback");
                return kotlin.Unit.INSTANCE;

            case 2:
                androidx.sqlite.SQLiteStatement it = (androidx.sqlite.SQLiteStatement) argument;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
                // step() is true while a row is available, so the result tells whether the
                // statement produced at least one row; the statement is left open for the caller
                // to close.
                return Boolean.valueOf(it.step());
            case 3:
                androidx.sqlite.SQLiteStatement statement = (androidx.sqlite.SQLiteStatement) argument;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(statement, "statement");
                java.util.List list = kotlin.collections.CollectionsKt.createListBuilder();
                while (statement.step()) {
                    // Only column 0 is read and narrowed to int, keeping the low 32 bits: a stored
                    // 4294967297 becomes 1. build() returns a read-only list, empty when the first
                    // step() is false.
                    list.add((int) statement.getLong(0));
                }
                return kotlin.collections.CollectionsKt.build(list);

            case 4:
                androidx.sqlite.SQLiteConnection _connection = (androidx.sqlite.SQLiteConnection) argument;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(_connection, "_connection");
                // DESC with LIMIT 3 yields the three newest rows by date, newest first; a table
                // with two rows gives two items and an empty table an empty list.
                androidx.sqlite.SQLiteStatement _stmt = _connection.prepare("SELECT * FROM call_history ORDER BY date DESC LIMIT 3");
                try {
                    // getColumnIndexOrThrow throws when the result has no column of that name, so
                    // a renamed column fails here rather than reading a wrong index.
                    int idIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
                    int phoneNumberIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "phone_number");
                    int dateIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date");
                    int durationIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "duration");
                    int typeIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
                    int isIncomingIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isIncoming");
                    ArrayList history = new ArrayList();
                    while (_stmt.step()) {
                        CallHistoryEntity _item = new CallHistoryEntity();
                        _item.id = _stmt.getLong(idIndex);
                        // phone_number and type map SQL NULL to Java null; the numeric columns
                        // have no such check and are read with getLong directly.
                        _item.phoneNumber = _stmt.isNull(phoneNumberIndex) ? null : _stmt.getText(phoneNumberIndex);
                        _item.date = _stmt.getLong(dateIndex);
                        _item.duration = (int) _stmt.getLong(durationIndex);
                        _item.type = _stmt.isNull(typeIndex) ? null : _stmt.getText(typeIndex);
                        // Any non-zero integer counts as incoming: 1 and 2 both give true, only 0
                        // gives false.
                        _item.isIncoming = ((int) _stmt.getLong(isIncomingIndex)) != 0;
                        history.add(_item);
                    }
                    return history;
                } finally {
                    _stmt.close();
                }

            case 5:
                androidx.sqlite.SQLiteConnection _connection2 = (androidx.sqlite.SQLiteConnection) argument;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(_connection2, "_connection");
                // Only rows whose is_registered equals exactly 1 match, although the mapping below
                // would turn any non-zero value into true.
                androidx.sqlite.SQLiteStatement _stmt2 = _connection2.prepare("SELECT * FROM contact WHERE is_registered = 1");
                try {
                    int idIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "id");
                    int contactIdIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "contact_id");
                    int nameIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "name");
                    int phoneNumberIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "phone_number");
                    int isRegisteredIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "is_registered");
                    int inviteTimeIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "invite_time");
                    int hasTwilioIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "has_twilio");
                    contacts = new ArrayList();
                    while (_stmt2.step()) {
                        int id = (int) _stmt2.getLong(idIndex);
                        int contactId = (int) _stmt2.getLong(contactIdIndex);
                        // name is the only text column checked for NULL here; phone_number is
                        // passed to ContactEntity as getText returns it.
                        String name = _stmt2.isNull(nameIndex) ? null : _stmt2.getText(nameIndex);
                        String phoneNumber = _stmt2.getText(phoneNumberIndex);
                        boolean isRegistered = ((int) _stmt2.getLong(isRegisteredIndex)) != 0;
                        long inviteTime = _stmt2.getLong(inviteTimeIndex);
                        // Both flags follow the non-zero rule: a stored 0 is false, any other
                        // integer true.
                        boolean hasTwilio = ((int) _stmt2.getLong(hasTwilioIndex)) != 0;

                        // Values go to the ContactEntity constructor by position, so this argument
                        // order must match its parameter order.
                        contacts.add(new ContactEntity(id, contactId, name, phoneNumber, isRegistered, inviteTime, hasTwilio));
                    }
                    return contacts;
                } finally {
                    _stmt2.close();
                }

            case 6:
                androidx.sqlite.SQLiteConnection _connection3 = (androidx.sqlite.SQLiteConnection) argument;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(_connection3, "_connection");
                // invite_time > 0 keeps contacts with a positive invite time; rows holding 0 or a
                // negative value are left out.
                androidx.sqlite.SQLiteStatement _stmt3 = _connection3.prepare("SELECT * FROM contact WHERE invite_time > 0");
                try {
                    int idIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt3, "id");
                    int contactIdIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt3, "contact_id");
                    int nameIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt3, "name");
                    int phoneNumberIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt3, "phone_number");
                    int isRegisteredIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt3, "is_registered");
                    int inviteTimeIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt3, "invite_time");
                    int hasTwilioIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt3, "has_twilio");
                    contacts = new ArrayList();
                    while (_stmt3.step()) {
                        int id = (int) _stmt3.getLong(idIndex);
                        // contact_id is narrowed from long to int like id, so values above
                        // Integer.MAX_VALUE wrap: 2147483648 becomes -2147483648.
                        int contactId = (int) _stmt3.getLong(contactIdIndex);
                        String name = _stmt3.isNull(nameIndex) ? null : _stmt3.getText(nameIndex);
                        String phoneNumber = _stmt3.getText(phoneNumberIndex);
                        boolean isRegistered = ((int) _stmt3.getLong(isRegisteredIndex)) != 0;
                        long inviteTime = _stmt3.getLong(inviteTimeIndex);
                        boolean hasTwilio = ((int) _stmt3.getLong(hasTwilioIndex)) != 0;

                        contacts.add(new ContactEntity(id, contactId, name, phoneNumber, isRegistered, inviteTime, hasTwilio));
                    }
                    return contacts;
                } finally {
                    _stmt3.close();
                }

            default:
                androidx.sqlite.SQLiteConnection _connection4 = (androidx.sqlite.SQLiteConnection) argument;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(_connection4, "_connection");
                // No WHERE clause: every contact row is returned, in whatever order SQLite yields
                // them, since there is no ORDER BY.
                androidx.sqlite.SQLiteStatement _stmt4 = _connection4.prepare("SELECT * FROM contact");
                try {
                    int idIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt4, "id");
                    int contactIdIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt4, "contact_id");
                    int nameIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt4, "name");
                    int phoneNumberIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt4, "phone_number");
                    int isRegisteredIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt4, "is_registered");
                    int inviteTimeIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt4, "invite_time");
                    int hasTwilioIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt4, "has_twilio");
                    contacts = new ArrayList();
                    // Each call builds a new ArrayList, so a returned list is never shared between
                    // calls.
                    while (_stmt4.step()) {
                        int id = (int) _stmt4.getLong(idIndex);
                        int contactId = (int) _stmt4.getLong(contactIdIndex);
                        String name = _stmt4.isNull(nameIndex) ? null : _stmt4.getText(nameIndex);
                        String phoneNumber = _stmt4.getText(phoneNumberIndex);
                        boolean isRegistered = ((int) _stmt4.getLong(isRegisteredIndex)) != 0;
                        long inviteTime = _stmt4.getLong(inviteTimeIndex);
                        boolean hasTwilio = ((int) _stmt4.getLong(hasTwilioIndex)) != 0;
                        contacts.add(new ContactEntity(id, contactId, name, phoneNumber, isRegistered, inviteTime, hasTwilio));
                    }
                    return contacts;
                } finally {
                    _stmt4.close();
                }
        }
    }
}
