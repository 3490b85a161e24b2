package app.calls.db;

import androidx.room.RoomDatabase;
import java.util.List;
import androidx.room.util.DBUtil;
import fragment.SpecialEffectsHelper;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import sk.talberel.videocall.models.ScheduledCall;

public final class ScheduledCallContactDao {
    public final RoomDatabase __db;
    public final EntityInsertionAdapter insertAdapter;

    public ScheduledCallContactDao(RoomDatabase db) {
        this.__db = db;
        // Kind 2 inserts scheduled_call_contact rows, always with id bound as 0.
        insertAdapter = new EntityInsertionAdapter(2);
    }

    /**
     * Links a contact to a scheduled call and returns the new row's id.
     */
    public final long insert(ScheduledCallContactEntity entity) {
        return (Long) DBUtil.performBlocking(__db, false, true, new androidx.lifecycle.TwoTargetFunction1(5, this, entity));
    }

    /**
     * Links several contacts to scheduled calls and returns the new rows' ids.
     */
    public final List<Long> insert(List<ScheduledCallContactEntity> entities) {
        return (List<Long>) DBUtil.performBlocking(__db, false, true, new androidx.lifecycle.TwoTargetFunction1(6, this, entities));
    }

    /**
     * Replaces the contact links of a stored scheduled call with the call's own contacts.
     */
    public final Object updateContacts(ScheduledCall scheduledCall, Continuation<? super Unit> continuation) {
        return SpecialEffectsHelper.scheduleCallContacts(this, scheduledCall, continuation);
    }
}
