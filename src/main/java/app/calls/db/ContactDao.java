package app.calls.db;

import java.util.List;

import app.videocall.ContactsWorkerContinuation;
import core.Unit;
import coroutines.SuspendState;
import storage.Database;
import transactions.TransactionRunner;

public final class ContactDao {
    public final Database __db;
    public final EntityInsertionAdapter insertAdapter;
    public final EntityDeleteUpdateAdapter deleteAdapter;
    public final EntityDeleteUpdateAdapter updateAdapter;

    public ContactDao(Database db) {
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
        Object result = TransactionRunner.runSuspending(__db, continuation, transaction, false, true);
        if (result == SuspendState.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
