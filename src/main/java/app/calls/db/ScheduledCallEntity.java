/*
 * An immutable scheduled_call row whose equality, hash and text form use all six fields. It also
 * formats its date for the current locale and has two mask-driven factories: one fills defaults
 * for a new call and one copies selected fields from an existing entity.
 */
package app.calls.db;

import java.text.DateFormat;
import java.text.Format;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class ScheduledCallEntity {
    public final String note;
    public final boolean inviteSent;
    public final boolean canEdit;
    public final long id;
    public final long date;
    public final long reminderDate;

    public ScheduledCallEntity(long id, long date, long reminderDate, String note, boolean inviteSent, boolean canEdit) {
        // A null note throws here, before any field is set.
        Intrinsics.checkNotNullParameter(note, "note");
        this.id = id;
        this.date = date;
        this.reminderDate = reminderDate;
        this.note = note;
        this.inviteSent = inviteSent;
        this.canEdit = canEdit;
    }

    // Bit 8 masky: prázdna poznámka, bit 32: canEdit
    public ScheduledCallEntity(long date, String note, int mask) {
        // id, reminderDate and inviteSent start as 0, 0 and false, and an autoincrement insert
        // replaces an id of 0. A mask of 40 both blanks the note and sets canEdit. A null note
        // with bit 8 clear fails the check in the main constructor.
        this(0L, date,0L,
                (mask & 8) != 0 ? "" : note,
                false,
                (mask & 32) != 0);
    }

    public final String formatDate() {
        Format dateFormat = DateFormat.getDateTimeInstance(3, 3, Locale.getDefault());

        try {
            // DateFormat treats a Number as milliseconds since the epoch, so date is boxed first.
            // Any exception gives an empty string.
            Long dateValue = Long.valueOf(this.date);
            String formatted = dateFormat.format(dateValue);
            Intrinsics.checkNotNull(formatted);
            return formatted;
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ScheduledCallEntity)) {
            return false;
        }
        ScheduledCallEntity that = (ScheduledCallEntity) other;

        if (this.id != that.id) return false;
        if (this.date != that.date) return false;
        if (this.reminderDate != that.reminderDate) return false;
        if (!Intrinsics.areEqual(this.note, that.note)) return false;
        if (this.inviteSent != that.inviteSent) return false;
        return this.canEdit == that.canEdit;
    }

    @Override
    public final int hashCode() {
        long id = this.id;
        long date = this.date;
        long reminderDate = this.reminderDate;
        // Each long is folded to an int by XOR of its two halves, as Long.hashCode does, and the
        // parts are chained with factor 31: id 1, date 0 and reminderDate 0 give ((31 + 0) * 31 +
        // 0) * 31 = 29791.
        int result = (((int) (id ^ (id >>> 32)) * 31 + (int) (date ^ (date >>> 32))) * 31
                + (int) (reminderDate ^ (reminderDate >>> 32))) * 31;
        result = fragment.SpecialEffectsHelper.hashCombine(result, 31, this.note);
        //1231 represents true and 1237 represents false as per Java Boolean hashCode contract
        result = 31 * (result + (this.inviteSent ? 1231 : 1237));
        return result + (this.canEdit ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        return "ScheduledCallEntity(id=" + this.id + ", date=" + this.date + ", reminderDate=" + this.reminderDate + ", note=" + this.note + ", inviteSent=" + this.inviteSent + ", canEdit=" + this.canEdit + ")";
    }

    // Bity masky (2, 8, 16) určujú, ktoré hodnoty sa prevezmú z pôvodnej entity
    public static ScheduledCallEntity copy(ScheduledCallEntity entity, long date, String note, int mask) {
        long newId = entity.id;
        // When a bit is clear, date and note come from the arguments but inviteSent becomes true.
        // id, reminderDate and canEdit are always copied, so a mask of 26 returns an entity equal
        // to the input.
        long newDate = (mask & 2) != 0 ? entity.date : date;
        long newReminderDate = entity.reminderDate;
        String newNote = (mask & 8) != 0 ? entity.note : note;
        boolean newInviteSent = (mask & 16) != 0 ? entity.inviteSent : true;
        boolean newCanEdit = entity.canEdit;

        return new ScheduledCallEntity(newId, newDate, newReminderDate, newNote, newInviteSent, newCanEdit);
    }
}
