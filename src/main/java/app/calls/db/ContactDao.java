package app.calls.db;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.lifecycle.LiveData;
import app.listeners2.DatabaseQueryFunction;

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
     * Passes the list to updateAdapter through DBUtil.performSuspending; returns the suspended marker
     * when the runner suspends, otherwise Unit.
     */
    public final Object update(List contacts, Continuation continuation) {
        ContactWriteTransaction transaction = new ContactWriteTransaction(this, contacts, 0);
        Object result = DBUtil.performSuspending(__db, false, true, transaction, continuation);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    /**
     * The contact stored under this exact number, or null.
     */
    public final ContactEntity getContact(String phoneNumber) {
        return (ContactEntity) DBUtil.performBlocking(__db, true, false, new ContactQuery(phoneNumber, 1));
    }

    /**
     * Every contact, read again whenever the contact table changes.
     */
    public final LiveData<List<ContactEntity>> getAll() {
        return __db.getInvalidationTracker().createLiveData(new String[]{"contact"}, false, new DatabaseQueryFunction(7));
    }

    /**
     * Stores new contacts and returns their ids, in the order given.
     */
    public final List<Long> insert(List<ContactEntity> contacts) {
        return (List<Long>) DBUtil.performBlocking(__db, false, true, new androidx.lifecycle.TwoTargetFunction1(4, this, new java.util.ArrayList<>(contacts)));
    }

    /**
     * Contacts whose name or number matches the LIKE pattern, registered ones first.
     */
    public final LiveData<List<ContactEntity>> search(String pattern) {
        return __db.getInvalidationTracker().createLiveData(new String[]{"contact"}, false, new ContactQuery(pattern, 3));
    }

    /**
     * Unregistered contacts whose name or number matches the LIKE pattern, last invited first.
     */
    public final LiveData<List<ContactEntity>> searchUnregistered(String pattern) {
        return __db.getInvalidationTracker().createLiveData(new String[]{"contact"}, false, new ContactQuery(pattern, 2));
    }
}
