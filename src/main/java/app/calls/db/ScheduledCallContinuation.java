/*
 * Holds the suspended state of SpecialEffectsHelper.scheduleCallContacts for one dao: on resume,
 * invokeSuspend stores the result, sets label's sign bit and calls that function again with this
 * continuation.
 */
package app.calls.db;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import fragment.SpecialEffectsHelper;
import sk.talberel.videocall.models.ScheduledCall;

public final class ScheduledCallContinuation extends ContinuationImpl {

    public ScheduledCallContactDao savedDao;
    public ScheduledCall scheduledCall;
    public Object result;
    public int label;
    public final ScheduledCallContactDao dao;

    public ScheduledCallContinuation(ScheduledCallContactDao dao, ContinuationImpl completion) {
        super(completion);
        this.dao = dao;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return SpecialEffectsHelper.scheduleCallContacts(dao, null, this);
    }
}
