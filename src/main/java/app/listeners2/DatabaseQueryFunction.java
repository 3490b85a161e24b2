package app.listeners2;

import java.util.ArrayList;

import app.calls.db.CallHistoryEntity;
import app.calls.db.ContactEntity;

/**
 * Kind 0 and kind 1 are back-press callbacks. Kind 2 wraps a statement call as a Boolean. Kind 3
 * collects int values. Kinds 4 and up read entity rows.
 */
public final class DatabaseQueryFunction implements xc.l_2 {
    public final int kind;

    public DatabaseQueryFunction(int i) {
        this.kind = i;
    }

    @Override // xc.l_2
    public final Object invoke(Object obj) {
        ArrayList arrayList;
        switch (this.kind) {
            case 0:
                // Kinds 0 and 1 check their argument and do nothing else.
                d.c0_2 backPressCallback = (d.c0_2) obj;
                yc.i_2.e(backPressCallback, "$this$addCallback");
                return jc.m_2.a;

            case 1:
                d.c0_2 backPressCallback2 = (d.c0_2) obj;
                yc.i_2.e(backPressCallback2, "$this$addCallback");
                return jc.m_2.a;

            case 2:
                s3.c_2 it = (s3.c_2) obj;
                yc.i_2.e(it, "it");
                return Boolean.valueOf(it.Q());
            case 3:
                s3.c_2 statement = (s3.c_2) obj;
                yc.i_2.e(statement, "statement");
                lc.i_2 list = new lc.i_2();
                while (statement.Q()) {
                    // Each first-column value is narrowed from long to int, and values outside int
                    // range wrap, for example 4294967297 becomes 1.
                    list.add((int) statement.getLong(0));
                }
                return j4.a0_2.e(list);

            case 4:
                s3.a_2 _connection = (s3.a_2) obj;
                yc.i_2.e(_connection, "_connection");
                // Returns at most three history rows, newest date first. An empty table gives an
                // empty list.
                s3.c_2 _stmt = _connection.Y("SELECT * FROM call_history ORDER BY date DESC LIMIT 3");
                // The statement is closed in finally, so it is released even when reading a row
                // throws.
                try {
                    // Column indices are looked up by name once and reused for every row, so they
                    // follow the real column order under SELECT *.
                    int idIndex = w7.a_2.o(_stmt, "id");
                    int phoneNumberIndex = w7.a_2.o(_stmt, "phone_number");
                    int dateIndex = w7.a_2.o(_stmt, "date");
                    int durationIndex = w7.a_2.o(_stmt, "duration");
                    int typeIndex = w7.a_2.o(_stmt, "type");
                    int isIncomingIndex = w7.a_2.o(_stmt, "isIncoming");
                    ArrayList history = new ArrayList();
                    while (_stmt.Q()) {
                        CallHistoryEntity _item = new CallHistoryEntity();
                        _item.id = _stmt.getLong(idIndex);
                        // phone_number and type may be null; id, date and duration are read as
                        // numbers with no null check.
                        _item.phoneNumber = _stmt.isNull(phoneNumberIndex) ? null : _stmt.H(phoneNumberIndex);
                        _item.date = _stmt.getLong(dateIndex);
                        // duration is narrowed from long to int, and any nonzero isIncoming value
                        // counts as true.
                        _item.duration = (int) _stmt.getLong(durationIndex);
                        _item.type = _stmt.isNull(typeIndex) ? null : _stmt.H(typeIndex);
                        _item.isIncoming = ((int) _stmt.getLong(isIncomingIndex)) != 0;
                        history.add(_item);
                    }
                    return history;
                } finally {
                    _stmt.close();
                }

            case 5:
                s3.a_2 _connection2 = (s3.a_2) obj;
                yc.i_2.e(_connection2, "_connection");
                // Only rows with is_registered exactly 1 are returned.
                s3.c_2 _stmt2 = _connection2.Y("SELECT * FROM contact WHERE is_registered = 1");
                try {
                    int idIndex = w7.a_2.o(_stmt2, "id");
                    int contactIdIndex = w7.a_2.o(_stmt2, "contact_id");
                    int nameIndex = w7.a_2.o(_stmt2, "name");
                    int phoneNumberIndex = w7.a_2.o(_stmt2, "phone_number");
                    int isRegisteredIndex = w7.a_2.o(_stmt2, "is_registered");
                    int inviteTimeIndex = w7.a_2.o(_stmt2, "invite_time");
                    int hasTwilioIndex = w7.a_2.o(_stmt2, "has_twilio");
                    arrayList = new ArrayList();
                    while (_stmt2.Q()) {
                        // Kinds 5, 6 and the default map contact rows identically, so a column
                        // change must be made in all three.
                        int id = (int) _stmt2.getLong(idIndex);
                        int contactId = (int) _stmt2.getLong(contactIdIndex);
                        // name may be null, while phone_number is read directly.
                        String name = _stmt2.isNull(nameIndex) ? null : _stmt2.H(nameIndex);
                        String phoneNumber = _stmt2.H(phoneNumberIndex);
                        // Integer flags are true for any nonzero value; inviteTime stays a long.
                        boolean isRegistered = ((int) _stmt2.getLong(isRegisteredIndex)) != 0;
                        long inviteTime = _stmt2.getLong(inviteTimeIndex);
                        boolean hasTwilio = ((int) _stmt2.getLong(hasTwilioIndex)) != 0;

                        arrayList.add(new ContactEntity(id, contactId, name, phoneNumber, isRegistered, inviteTime, hasTwilio));
                    }
                    return arrayList;
                } finally {
                    _stmt2.close();
                }

            case 6:
                s3.a_2 _connection3 = (s3.a_2) obj;
                yc.i_2.e(_connection3, "_connection");
                // Rows whose invite_time is zero or negative are excluded.
                s3.c_2 _stmt3 = _connection3.Y("SELECT * FROM contact WHERE invite_time > 0");
                try {
                    int idIndex = w7.a_2.o(_stmt3, "id");
                    int contactIdIndex = w7.a_2.o(_stmt3, "contact_id");
                    int nameIndex = w7.a_2.o(_stmt3, "name");
                    int phoneNumberIndex = w7.a_2.o(_stmt3, "phone_number");
                    int isRegisteredIndex = w7.a_2.o(_stmt3, "is_registered");
                    int inviteTimeIndex = w7.a_2.o(_stmt3, "invite_time");
                    int hasTwilioIndex = w7.a_2.o(_stmt3, "has_twilio");
                    arrayList = new ArrayList();
                    while (_stmt3.Q()) {
                        int id = (int) _stmt3.getLong(idIndex);
                        int contactId = (int) _stmt3.getLong(contactIdIndex);
                        String name = _stmt3.isNull(nameIndex) ? null : _stmt3.H(nameIndex);
                        String phoneNumber = _stmt3.H(phoneNumberIndex);
                        boolean isRegistered = ((int) _stmt3.getLong(isRegisteredIndex)) != 0;
                        long inviteTime = _stmt3.getLong(inviteTimeIndex);
                        boolean hasTwilio = ((int) _stmt3.getLong(hasTwilioIndex)) != 0;

                        arrayList.add(new ContactEntity(id, contactId, name, phoneNumber, isRegistered, inviteTime, hasTwilio));
                    }
                    return arrayList;
                } finally {
                    _stmt3.close();
                }

            default:
                s3.a_2 _connection4 = (s3.a_2) obj;
                yc.i_2.e(_connection4, "_connection");
                // Returns every contact. Without ORDER BY the row order is not fixed.
                s3.c_2 _stmt4 = _connection4.Y("SELECT * FROM contact");
                try {
                    int idIndex = w7.a_2.o(_stmt4, "id");
                    int contactIdIndex = w7.a_2.o(_stmt4, "contact_id");
                    int nameIndex = w7.a_2.o(_stmt4, "name");
                    int phoneNumberIndex = w7.a_2.o(_stmt4, "phone_number");
                    int isRegisteredIndex = w7.a_2.o(_stmt4, "is_registered");
                    int inviteTimeIndex = w7.a_2.o(_stmt4, "invite_time");
                    int hasTwilioIndex = w7.a_2.o(_stmt4, "has_twilio");
                    arrayList = new ArrayList();
                    while (_stmt4.Q()) {
                        int id = (int) _stmt4.getLong(idIndex);
                        int contactId = (int) _stmt4.getLong(contactIdIndex);
                        String name = _stmt4.isNull(nameIndex) ? null : _stmt4.H(nameIndex);
                        String phoneNumber = _stmt4.H(phoneNumberIndex);
                        boolean isRegistered = ((int) _stmt4.getLong(isRegisteredIndex)) != 0;
                        long inviteTime = _stmt4.getLong(inviteTimeIndex);
                        boolean hasTwilio = ((int) _stmt4.getLong(hasTwilioIndex)) != 0;
                        arrayList.add(new ContactEntity(id, contactId, name, phoneNumber, isRegistered, inviteTime, hasTwilio));
                    }
                    return arrayList;
                } finally {
                    _stmt4.close();
                }
        }
    }
}
