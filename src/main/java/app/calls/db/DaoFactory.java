package app.calls.db;

import sk.talberel.videocall.db.VideoCallDatabase_Impl;

import kotlin.jvm.functions.Function0;

/**
 * Every DAO is built on the same database instance, and index selects which one invoke() returns.
 */
public final class DaoFactory implements Function0 {
    public final VideoCallDatabase_Impl database;
    public final int index;

    public DaoFactory(VideoCallDatabase_Impl database, int index) {
        this.index = index;
        this.database = database;
    }

    // Vytvorí DAO podľa indexu
    @Override
    public final Object invoke() {
        switch (index) {
            case 0:
                return new CallHistoryDao(database);
            case 1:
                return new ContactDao(database);
            case 2:
                return new ScheduledCallDao(database);
            // Every index other than 0, 1 and 2 yields ScheduledCallContactDao.
            default:
                return new ScheduledCallContactDao(database);
        }
    }
}
