/*
 * Writes call-history rows: the dao keeps the Room database and an insertion adapter of kind 0,
 * and insert runs a blocking, non-read-only transaction on that database.
 */
package app.calls.db;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;

public final class CallHistoryDao {
    public final RoomDatabase __db;
    public final EntityInsertionAdapter insertAdapter;

    public CallHistoryDao(RoomDatabase db) {
        this.__db = db;
        insertAdapter = new EntityInsertionAdapter(0);
    }

    /**
     * Stores one finished or missed call.
     */
    public final void insert(CallHistoryEntity call) {
        DBUtil.performBlocking(__db, false, true, new androidx.lifecycle.TwoTargetFunction1(2, this, call));
    }
}
