package app.calls.db;

import storage.Database;

/**
 * Holds the database and the kind-0 adapter that inserts call_history rows.
 */
public final class CallHistoryDao {
    public final Database __db;
    public final EntityInsertionAdapter insertAdapter;

    public CallHistoryDao(Database db) {
        this.__db = db;
        insertAdapter = new EntityInsertionAdapter(0);
    }
}
