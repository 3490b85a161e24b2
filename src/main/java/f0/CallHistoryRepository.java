package f0;

import android.app.Application;

import app.calls.db.CallHistoryDao;
import database.DatabaseProvider;

/**
 * The call-history repository: the DAO that stores the calls shown in the call history.
 */
public final class CallHistoryRepository {
    public final CallHistoryDao dao;

    public CallHistoryRepository(Application application) {
        this.dao = DatabaseProvider.getDatabase(application).getCallHistoryDao();
    }
}
