/*
 * Declares the Room database's four DAO accessors and two static members shared by all callers: a
 * volatile field for holding one database instance, and a fixed pool of four threads for running
 * work off the calling thread.
 */
package sk.talberel.videocall.db;

import androidx.room.RoomDatabase;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.calls.db.CallHistoryDao;
import app.calls.db.ContactDao;
import app.calls.db.ScheduledCallContactDao;
import app.calls.db.ScheduledCallDao;

public abstract class VideoCallDatabase extends RoomDatabase {
    public abstract CallHistoryDao getCallHistoryDao();
    public abstract ContactDao getContactDao();
    public abstract ScheduledCallDao getScheduledCallDao();
    public abstract ScheduledCallContactDao getScheduledCallContactDao();

    public static volatile VideoCallDatabase instance;
    public static final ExecutorService executor = Executors.newFixedThreadPool(4);
}
