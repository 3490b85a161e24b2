/*
 * Gives Room's insert adapter its INSERT statements and positional binding for four tables chosen
 * by kind: 0 call_history, 1 contact, 2 scheduled_call_contact, any other scheduled_call. Each
 * statement wraps the id in nullif(?, 0), so an entity whose id is 0 inserts NULL into the id
 * column instead of 0, while a nonzero id is stored as given. CallHistoryDao uses kind 0,
 * ContactDao kind 1 and ScheduledCallContactDao kind 2.
 */
package app.calls.db;

import kotlin.jvm.internal.Intrinsics;
import androidx.sqlite.SQLiteStatement;

public final class EntityInsertionAdapter extends androidx.room.EntityInsertAdapter {
    public final int kind;

    public EntityInsertionAdapter(int kind) {
        super();
        this.kind = kind;
    }

    @Override
    public final void bind(SQLiteStatement statement, Object value) {
        switch (kind) {
            case 0:
                {
                    CallHistoryEntity entity = (CallHistoryEntity) value;
                    Intrinsics.checkNotNullParameter(statement, "statement");
                    Intrinsics.checkNotNullParameter(entity, "entity");
                    // An unsaved entity keeps id 0, which nullif turns into NULL when the row is
                    // inserted.
                    statement.bindLong(1, entity.id);
                    String phoneNumber = entity.phoneNumber;
                    // phoneNumber and type may be null and are written as SQL NULL; ContactQuery
                    // maps NULL back to null.
                    if (phoneNumber == null) {
                        statement.bindNull(2);
                    } else {
                        statement.bindText(2, phoneNumber);
                    }
                    statement.bindLong(3, entity.date);
                    // The int duration is widened to long for binding.
                    statement.bindLong(4, entity.duration);
                    String type = entity.type;
                    if (type == null) {
                        statement.bindNull(5);
                    } else {
                        statement.bindText(5, type);
                    }
                    // Stored as 1 or 0; ContactQuery treats any nonzero value as incoming.
                    statement.bindLong(6, (long) (entity.isIncoming ? 1 : 0));
                    return;
                }
            case 1:
                {
                    ContactEntity entity = (ContactEntity) value;
                    Intrinsics.checkNotNullParameter(statement, "statement");
                    Intrinsics.checkNotNullParameter(entity, "entity");
                    statement.bindLong(1, entity.id);
                    statement.bindLong(2, entity.contactId);
                    String name = entity.name;
                    if (name == null) {
                        statement.bindNull(3);
                    } else {
                        statement.bindText(3, name);
                    }
                    // No null check is needed here because ContactEntity's constructor already
                    // rejects a null phoneNumber.
                    statement.bindText(4, entity.phoneNumber);
                    statement.bindLong(5, (long) (entity.isRegistered ? 1 : 0));
                    statement.bindLong(6, entity.inviteTime);
                    statement.bindLong(7, (long) (entity.hasTwilio ? 1 : 0));
                    return;
                }
            case 2:
                {
                    ScheduledCallContactEntity entity = (ScheduledCallContactEntity) value;
                    Intrinsics.checkNotNullParameter(statement, "statement");
                    Intrinsics.checkNotNullParameter(entity, "entity");
                    // Always binds 0, so every link row reaches the database with a NULL id;
                    // ScheduledCallContactEntity has no id field to supply.
                    statement.bindLong(1, 0L);
                    statement.bindLong(2, entity.scheduledCallId);
                    statement.bindLong(3, entity.contactId);
                    return;
                }
            default:
                {
                    ScheduledCallEntity entity = (ScheduledCallEntity) value;
                    Intrinsics.checkNotNullParameter(statement, "statement");
                    Intrinsics.checkNotNullParameter(entity, "entity");
                    statement.bindLong(1, entity.id);
                    statement.bindLong(2, entity.date);
                    statement.bindLong(3, entity.reminderDate);
                    statement.bindText(4, entity.note);
                    statement.bindLong(5, (long) (entity.inviteSent ? 1 : 0));
                    statement.bindLong(6, (long) (entity.canEdit ? 1 : 0));
                    return;
                }
        }
    }

    @Override
    public final String createQuery() {
        switch (kind) {
            case 0:
                // OR ABORT makes a conflicting insert fail and roll back that statement rather
                // than replace or skip the row.
                return "INSERT OR ABORT INTO `call_history` (`id`,`phone_number`,`date`,`duration`,`type`,`isIncoming`) VALUES (nullif(?, 0),?,?,?,?,?)";
            case 1:
                return "INSERT OR ABORT INTO `contact` (`id`,`contact_id`,`name`,`phone_number`,`is_registered`,`invite_time`,`has_twilio`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            case 2:
                return "INSERT OR ABORT INTO `scheduled_call_contact` (`id`,`scheduled_call_id`,`contact_id`) VALUES (nullif(?, 0),?,?)";
            default:
                return "INSERT OR ABORT INTO `scheduled_call` (`id`,`date`,`reminder_date`,`note`,`invite_sent`,`can_edit`) VALUES (nullif(?, 0),?,?,?,?,?)";
        }
    }
}
