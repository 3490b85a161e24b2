package app.calls.db;

import java.util.Objects;

import app.ui.list.DiffCallback;

/**
 * Equality and the hash code ignore id, so a stored row and an unsaved copy with the same content
 * compare equal; a null phoneNumber or type matches only null.
 */
public final class CallHistoryEntity {

    public static final DiffCallback factory = new DiffCallback(2);
    public long id;
    public String phoneNumber;
    public long date;
    public int duration;
    public String type;
    public boolean isIncoming;

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof CallHistoryEntity)) return false;

        CallHistoryEntity that = (CallHistoryEntity) other;

        return this.date == that.date
                && this.duration == that.duration
                && Objects.equals(this.phoneNumber, that.phoneNumber)
                && Objects.equals(this.type, that.type)
                && this.isIncoming == that.isIncoming;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(phoneNumber, date, duration, type, isIncoming);
    }
}
