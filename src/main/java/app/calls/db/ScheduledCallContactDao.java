package app.calls.db;

import androidx.room.RoomDatabase;
import java.util.List;
import androidx.room.util.DBUtil;

public final class ScheduledCallContactDao {
    public final RoomDatabase __db;
    public final EntityInsertionAdapter insertAdapter;

    public ScheduledCallContactDao(RoomDatabase db) {
        this.__db = db;
        // Kind 2 inserts scheduled_call_contact rows, always with id bound as 0.
        insertAdapter = new EntityInsertionAdapter(2);
    }

    /**
     * Links a contact to a scheduled call and returns the new row's id.
     */
    public final long insert(ScheduledCallContactEntity entity) {
        return DBUtil.performBlocking(__db, false, true, connection -> insertAdapter.insertAndReturnId(connection, entity));
    }

    /**
     * Links several contacts to scheduled calls and returns the new rows' ids.
     */
    public final List<Long> insert(List<ScheduledCallContactEntity> entities) {
        return DBUtil.performBlocking(__db, false, true, connection -> insertAdapter.insertAndReturnIdsList(connection, entities));
    }
}
