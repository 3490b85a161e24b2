package f0;

import android.app.Application;

import app.calls.db.CallHistoryDao;
import database.DatabaseProvider;

/**
 * The call-history repository: the DAO that stores the calls shown in the call history.
 */
public final class CallDao {
    public final CallHistoryDao b;

    public CallDao(Application application) {
        this.b = DatabaseProvider.getDatabase(application).getCallHistoryDao();
    }
}
