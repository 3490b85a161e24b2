/*
 * Gives Room's delete-or-update adapter its SQL and positional binding for four statements chosen
 * by kind: 0 deletes a contact by id, 1 rewrites every contact column, 2 deletes a scheduled call
 * by id, and any other kind rewrites every scheduled_call column. bind must fill the ? marks in
 * the same order that createQuery lists them, since binding is purely positional. ContactDao
 * builds kinds 0 and 1.
 */
package app.calls.db;

import kotlin.jvm.internal.Intrinsics;
import androidx.sqlite.SQLiteStatement;

public final class EntityDeleteUpdateAdapter extends androidx.room.EntityDeleteOrUpdateAdapter {
    public final int kind;

    public EntityDeleteUpdateAdapter(int kind) {
        super();
        this.kind = kind;
    }

    @Override
    public final void bind(SQLiteStatement statement, Object value) {
        switch (kind) {
            case 0:
                {
                    ContactEntity entity = (ContactEntity) value;
                    Intrinsics.checkNotNullParameter(statement, "statement");
                    Intrinsics.checkNotNullParameter(entity, "entity");
                    // A delete matches on id alone; every other field of the entity is ignored.
                    statement.bindLong(1, entity.id);
                    return;
                }
            case 1:
                {
                    ContactEntity entity = (ContactEntity) value;
                    Intrinsics.checkNotNullParameter(statement, "statement");
                    Intrinsics.checkNotNullParameter(entity, "entity");
                    // The id is bound twice: position 1 writes it back into the id column and the
                    // last position selects the row in the WHERE clause, so the update targets the
                    // row with the entity's own id.
                    long id = entity.id;
                    statement.bindLong(1, id);
                    statement.bindLong(2, entity.contactId);
                    String name = entity.name;
                    // name is nullable, so a null is written as SQL NULL rather than passed to
                    // bindText.
                    if (name == null) {
                        statement.bindNull(3);
                    } else {
                        statement.bindText(3, name);
                    }
                    statement.bindText(4, entity.phoneNumber);
                    // Booleans are stored as 1 or 0, which ContactQuery reads back as nonzero for
                    // true.
                    statement.bindLong(5, (long) (entity.isRegistered ? 1 : 0));
                    statement.bindLong(6, entity.inviteTime);
                    statement.bindLong(7, (long) (entity.hasTwilio ? 1 : 0));
                    statement.bindLong(8, id);
                    return;
                }
            case 2:
                {
                    ScheduledCallEntity entity = (ScheduledCallEntity) value;
                    Intrinsics.checkNotNullParameter(statement, "statement");
                    Intrinsics.checkNotNullParameter(entity, "entity");
                    statement.bindLong(1, entity.id);
                    return;
                }
            default:
                {
                    ScheduledCallEntity entity = (ScheduledCallEntity) value;
                    Intrinsics.checkNotNullParameter(statement, "statement");
                    Intrinsics.checkNotNullParameter(entity, "entity");
                    long id = entity.id;
                    statement.bindLong(1, id);
                    statement.bindLong(2, entity.date);
                    statement.bindLong(3, entity.reminderDate);
                    statement.bindText(4, entity.note);
                    statement.bindLong(5, (long) (entity.inviteSent ? 1 : 0));
                    statement.bindLong(6, (long) (entity.canEdit ? 1 : 0));
                    // Position 7 is the WHERE id, matching the id set at position 1.
                    statement.bindLong(7, id);
                    return;
                }
        }
    }

    @Override
    public final String createQuery() {
        switch (kind) {
            case 0:
                return "DELETE FROM `contact` WHERE `id` = ?";
            case 1:
                // With OR ABORT, a constraint violation stops this statement and undoes its
                // changes, and the error reaches the caller.
                return "UPDATE OR ABORT `contact` SET `id` = ?,`contact_id` = ?,`name` = ?,`phone_number` = ?,`is_registered` = ?,`invite_time` = ?,`has_twilio` = ? WHERE `id` = ?";
            case 2:
                return "DELETE FROM `scheduled_call` WHERE `id` = ?";
            default:
                return "UPDATE OR ABORT `scheduled_call` SET `id` = ?,`date` = ?,`reminder_date` = ?,`note` = ?,`invite_sent` = ?,`can_edit` = ? WHERE `id` = ?";
        }
    }
}
