package app.calls.db;

import java.text.DateFormat;
import java.text.Format;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

/**
 * Row of the scheduled_call table. equals and hashCode cover all six fields.
 */
public final class ScheduledCallEntity {
    public final String note;
    public final boolean inviteSent;
    public final boolean canEdit;
    public final long id;
    public final long date;
    public final long reminderDate;

    public ScheduledCallEntity(long id, long date, long reminderDate, String note, boolean inviteSent, boolean canEdit) {
        Intrinsics.checkNotNullParameter(note, "note");
        this.id = id;
        this.date = date;
        this.reminderDate = reminderDate;
        this.note = note;
        this.inviteSent = inviteSent;
        this.canEdit = canEdit;
    }

    // Bit 8 masky: prázdna poznámka, bit 32: canEdit
    public ScheduledCallEntity(long date, String note, int unusedConstMask) {
        this(0L, date,0L,
                (unusedConstMask & 8) != 0 ? "" : note,
                false,
                (unusedConstMask & 32) != 0);
    }

    public final String formatDate() {
        // Style 3 is DateFormat.SHORT for both date and time, using the device's default locale.
        Format dateFormat = DateFormat.getDateTimeInstance(3, 3, Locale.getDefault());

        // Any formatting failure yields an empty string instead of an exception.
        try {
            Long tmpDateLong = Long.valueOf(this.date);
            String tmpFormatedDate = dateFormat.format(tmpDateLong);
            Intrinsics.checkNotNull(tmpFormatedDate);
            return tmpFormatedDate;
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ScheduledCallEntity)) {
            return false;
        }
        ScheduledCallEntity tmp = (ScheduledCallEntity) obj;

        if (this.id != tmp.id) return false;
        if (this.date != tmp.date) return false;
        if (this.reminderDate != tmp.reminderDate) return false;
        if (!Intrinsics.areEqual(this.note, tmp.note)) return false;
        if (this.inviteSent != tmp.inviteSent) return false;
        return this.canEdit == tmp.canEdit;
    }

    @Override
    public final int hashCode() {
        long tmpId = this.id;
        long tmpDate = this.date;
        long tmpReminderData = this.reminderDate;
        // Each long is folded to an int by XOR-ing its high and low halves, the same way
        // Long.hashCode works.
        int tmpResult = (((int) (tmpId ^ (tmpId >>> 32)) * 31 + (int) (tmpDate ^ (tmpDate >>> 32))) * 31
                + (int) (tmpReminderData ^ (tmpReminderData >>> 32))) * 31;
        tmpResult = fragment.SpecialEffectsHelper.hashCombine(tmpResult, 31, this.note);
        //1231 represents true and 1237 represents false as per Java Boolean hashCode contract
        tmpResult = 31 * (tmpResult + (this.inviteSent ? 1231 : 1237));
        return tmpResult + (this.canEdit ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        return "ScheduledCallEntity(id=" + this.id + ", date=" + this.date + ", reminderDate=" + this.reminderDate + ", note=" + this.note + ", inviteSent=" + this.inviteSent + ", canEdit=" + this.canEdit + ")";
    }

    // Bity masky (2, 8, 16) určujú, ktoré hodnoty sa prevezmú z pôvodnej entity
    public static ScheduledCallEntity copy(ScheduledCallEntity entity, long date, String note, int mask) {
        long newId = entity.id;
        long newDate = (mask & 2) != 0 ? entity.date : date;
        long newReminderDate = entity.reminderDate;
        String newNote = (mask & 8) != 0 ? entity.note : note;
        boolean newInviteSent = (mask & 16) != 0 ? entity.inviteSent : true;
        boolean newCanEdit = entity.canEdit;

        return new ScheduledCallEntity(newId, newDate, newReminderDate, newNote, newInviteSent, newCanEdit);
    }
}
