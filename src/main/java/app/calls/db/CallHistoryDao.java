package app.calls.db;

import androidx.room.RoomDatabase;

/**
 * Holds the database and the kind-0 adapter that inserts call_history rows.
 */
public final class CallHistoryDao {
    public final RoomDatabase __db;
    public final EntityInsertionAdapter insertAdapter;

    public CallHistoryDao(RoomDatabase db) {
        this.__db = db;
        insertAdapter = new EntityInsertionAdapter(0);
    }
}
