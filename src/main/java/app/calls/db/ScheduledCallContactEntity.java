/*
 * Holds one link between a scheduled call and a contact, compared and hashed by both ids; it has
 * no row id, so EntityInsertionAdapter binds 0 for it and toString prints id=0.
 */
package app.calls.db;

public final class ScheduledCallContactEntity {
    public final long scheduledCallId;
    public final long contactId;

    public ScheduledCallContactEntity(long scheduledCallId, long contactId) {
        this.scheduledCallId = scheduledCallId;
        this.contactId = contactId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ScheduledCallContactEntity) {
                ScheduledCallContactEntity that = (ScheduledCallContactEntity) other;
                if (scheduledCallId == that.scheduledCallId && contactId == that.contactId) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Each long is folded as high bits XOR low bits; for example scheduledCallId 1 and
        // contactId 2 give (0 * 31 + 1) * 31 + 2 = 33.
        long scheduledCallId = this.scheduledCallId;
        long contactId = this.contactId;
        // The id is always 0, so it contributes a constant term.
        return ((int) 0L * 31 + (int) (scheduledCallId ^ scheduledCallId >>> 32)) * 31 + (int) (contactId ^ contactId >>> 32);
    }

    @Override
    public final String toString() {
        return "ScheduledCallContactEntity(id=0, scheduledCallId=" + scheduledCallId + ", contactId=" + contactId + ")";
    }
}
