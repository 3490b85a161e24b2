package app.calls.db;

import androidx.room.RoomDatabase;

public final class ScheduledCallContactDao {
    public final RoomDatabase __db;
    public final EntityInsertionAdapter insertAdapter;

    public ScheduledCallContactDao(RoomDatabase db) {
        this.__db = db;
        // Kind 2 inserts scheduled_call_contact rows, always with id bound as 0.
        insertAdapter = new EntityInsertionAdapter(2);
    }
}
