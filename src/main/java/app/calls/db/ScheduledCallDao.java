/*
 * Reads and writes scheduled calls through Room's DBUtil.performBlocking. insert, update and
 * delete run as writes inside a transaction, getById runs as a read outside one, and
 * getWithContacts runs as a read inside one and passes this DAO to its query object. loadContacts
 * fills per-call contact lists by joining the scheduled_call_contact link table to contact, keyed
 * by scheduled_call_id.
 */
package app.calls.db;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import sk.talberel.videocall.models.ScheduledCall;

import java.util.List;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import kotlin.jvm.internal.Intrinsics;
import androidx.collection.LongSparseArray;

public final class ScheduledCallDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter insertAdapter;
    public final EntityDeleteUpdateAdapter deleteAdapter;
    public final EntityDeleteUpdateAdapter updateAdapter;

    public ScheduledCallDao(RoomDatabase database) {
        this.database = database;
        insertAdapter = new EntityInsertionAdapter(3);
        deleteAdapter = new EntityDeleteUpdateAdapter(2);
        updateAdapter = new EntityDeleteUpdateAdapter(3);
    }

    // Načíta kontakty ku každému scheduled_call_id v mape; pri viac ako 999 kľúčoch po dávkach po 999
    public final void loadContacts(SQLiteConnection connection, LongSparseArray map) {
        // The map's keys are scheduled call ids and each value must be a List that contacts are
        // appended to. An empty map returns at once, so no query with an empty IN () is built.
        if (map.size() == 0) {
            return;
        } else if (map.size() > 999) {
            LongSparseArray tmpInnerMap = new LongSparseArray(999);
            int tmpTotalSize = map.size();
            int tmpChunkSize = 0;
            for (int tmpIndex = 0; tmpIndex < tmpTotalSize; tmpIndex++) {
                tmpInnerMap.put(map.keyAt(tmpIndex), map.valueAt(tmpIndex));
                if (++tmpChunkSize == 999) {
                    loadContacts(connection, tmpInnerMap);
                    // The chunk map is reused after clearing; the last partial chunk is flushed
                    // after the loop.
                    tmpInnerMap.clear();
                    tmpChunkSize = 0;
                }
            }
            if (tmpChunkSize > 0) {
                loadContacts(connection, tmpInnerMap);
            }
            return;
        } else {
            StringBuilder tmpStringBuilder = new StringBuilder(
                    "SELECT `contact`.`id` AS `id`,`contact`.`contact_id` AS `contact_id`,`contact`.`name` AS `name`,`contact`.`phone_number` AS `phone_number`,`contact`.`is_registered` AS `is_registered`,`contact`.`invite_time` AS `invite_time`,`contact`.`has_twilio` AS `has_twilio`,_junction.`scheduled_call_id` FROM `scheduled_call_contact` AS _junction INNER JOIN `contact` ON (_junction.`contact_id` = `contact`.`id`) WHERE _junction.`scheduled_call_id` IN (");
            int tmpTotalSize = map.size();
            // Writes one placeholder per key with commas between them, so three keys give IN
            // (?,?,?).
            for (int tmpIndex = 0; tmpIndex < tmpTotalSize; tmpIndex++) {
                tmpStringBuilder.append("?");
                if (tmpIndex < tmpTotalSize - 1) {
                    tmpStringBuilder.append(",");
                }
            }
            tmpStringBuilder.append(")");
            String tmpSql = tmpStringBuilder.toString();
            Intrinsics.checkNotNullExpressionValue(tmpSql, "toString(...)");

            SQLiteStatement tmpStmt = connection.prepare(tmpSql);
            int tmpBindIndex = 1;
            // Binding starts at index 1 and follows the key order, the same order as the
            // placeholders.
            for (int tmpIndex = 0; tmpIndex < tmpTotalSize; tmpIndex++) {
                long tmpItem = map.keyAt(tmpIndex);
                tmpStmt.bindLong(tmpBindIndex, tmpItem);
                tmpBindIndex++;
            }
            // The seven contact columns take indices 0 to 6, so scheduled_call_id, selected last,
            // is at 7.
            int tmpCursorIndexOfCallId = 7; // Index pozície scheduled_call_id
            try {
                while (tmpStmt.step()) {
                    long tmpCallId = tmpStmt.getLong(tmpCursorIndexOfCallId);
                    List tmpRelation = (List) map.get(tmpCallId);
                    // Rows whose call id is not a key are skipped. A call linked to the same
                    // contact twice gets that contact twice.
                    if (tmpRelation != null) {
                        int tmpId = (int) tmpStmt.getLong(0);
                        int tmpContactId = (int) tmpStmt.getLong(1);
                        // Of these columns only name is nullable in contact. Nonzero integers
                        // become true for the two flags.
                        String tmpName = tmpStmt.isNull(2) ? null : tmpStmt.getText(2);
                        String tmpPhoneNumber = tmpStmt.getText(3);
                        boolean tmpIsRegistered = (int) tmpStmt.getLong(4) != 0;
                        long tmpInviteTime = tmpStmt.getLong(5);
                        boolean tmpHasTwilio = (int) tmpStmt.getLong(6) != 0;

                        ContactEntity tmpItem = new ContactEntity(
                                tmpId, tmpContactId, tmpName, tmpPhoneNumber,
                                tmpIsRegistered, tmpInviteTime, tmpHasTwilio
                        );
                        tmpRelation.add(tmpItem);
                    }
                }
            } finally {
                // The statement is closed even when step or a getter throws.
                tmpStmt.close();
            }
        }
    }

    /**
     * Stores a new scheduled call and returns its id.
     */
    public final long insert(ScheduledCallEntity entity) {
        return (Long) DBUtil.performBlocking(database, false, true, new ScheduledCallTransaction(this, entity, 0));
    }

    /**
     * The scheduled call with this id, or null.
     */
    public final ScheduledCallEntity getById(long id) {
        // Read-only and outside a transaction, unlike the three write methods.
        return (ScheduledCallEntity) DBUtil.performBlocking(database, true, false, new ScheduledCallQuery(id, 1));
    }

    /**
     * Saves the changed fields of a stored scheduled call.
     */
    public final void update(ScheduledCallEntity entity) {
        DBUtil.performBlocking(database, false, true, new ScheduledCallTransaction(this, entity, 2));
    }

    /**
     * Removes a stored scheduled call; its contact rows go with it (ON DELETE CASCADE).
     */
    public final void delete(ScheduledCallEntity entity) {
        DBUtil.performBlocking(database, false, true, new ScheduledCallTransaction(this, entity, 1));
    }

    /**
     * The scheduled call with this id together with its contacts, or null.
     */
    public final ScheduledCall getWithContacts(long id) {
        // Read-only but inside a transaction, so the call row and its contact rows are read in one
        // transaction.
        return (ScheduledCall) DBUtil.performBlocking(database, true, true, new ScheduledCallWithContactsQuery(id, this));
    }

}
