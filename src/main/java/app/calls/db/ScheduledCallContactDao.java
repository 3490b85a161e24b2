package app.calls.db;

import storage.Database;

public final class ScheduledCallContactDao {
    public final Database __db;
    public final EntityInsertionAdapter insertAdapter;

    public ScheduledCallContactDao(Database db) {
        this.__db = db;
        // Kind 2 inserts scheduled_call_contact rows, always with id bound as 0.
        insertAdapter = new EntityInsertionAdapter(2);
    }
}
