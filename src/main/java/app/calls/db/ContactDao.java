package app.calls.db;

import java.util.List;

import app.videocall.ContactsWorkerContinuation;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;

public final class ContactDao {
    public final RoomDatabase __db;
    public final EntityInsertionAdapter insertAdapter;
    public final EntityDeleteUpdateAdapter deleteAdapter;
    public final EntityDeleteUpdateAdapter updateAdapter;

    public ContactDao(RoomDatabase db) {
        __db = db;
        insertAdapter = new EntityInsertionAdapter(1);
        // deleteAdapter and updateAdapter share one class; kind 0 gives DELETE, 1 gives UPDATE.
        deleteAdapter = new EntityDeleteUpdateAdapter(0);
        updateAdapter = new EntityDeleteUpdateAdapter(1);
    }

    /**
     * Passes the list to updateAdapter through TransactionRunner; returns the suspended marker
     * when the runner suspends, otherwise Unit.
     */
    public final Object upsertContacts(List contacts, ContactsWorkerContinuation continuation) {
        ContactInsertTransaction transaction = new ContactInsertTransaction(this, contacts, 0);
        Object result = DBUtil.performSuspending(__db, false, true, transaction, continuation);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
