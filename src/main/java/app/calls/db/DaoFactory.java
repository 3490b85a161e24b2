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
        VideoCallDatabase_Impl tmpCaptureOfDatabase = this.database;
        int tmpSwitchVar = this.index;
        switch (tmpSwitchVar) {
            case 0:
                int VERSION = VideoCallDatabase_Impl.version;
                return new CallHistoryDao(tmpCaptureOfDatabase);
            case 1:
                int tmpVersion = VideoCallDatabase_Impl.version;
                return new ContactDao(tmpCaptureOfDatabase);
            case 2:
                int tmpVersion5 = VideoCallDatabase_Impl.version;
                return new ScheduledCallDao(tmpCaptureOfDatabase);
            // Every index other than 0, 1 and 2 yields ScheduledCallContactDao.
            default:
                int tmpDefaultVersion = VideoCallDatabase_Impl.version;
                return new ScheduledCallContactDao(tmpCaptureOfDatabase);
        }
    }
}
