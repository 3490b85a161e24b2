/*
 * Runs one of four schema steps on a connection, between the start and end versions given to
 * Migration. The steps are: create contact and its phone_number index; create scheduled_call and
 * the link table; add a defaulted flag column to contact; or rebuild the link table and add its
 * indices. After every step for an upgrade has run, the tables must match what
 * OpenHelperDelegate.onValidateSchema expects.
 */
package app.calls.db;

import android.database.SQLException;

import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.internal.Intrinsics;

/**
 * A single class holds several migrations, and the kind field chooses which SQL runs.
 */
public final class SchemaMigration extends Migration {
    /**
     * Set once in the constructor. Any value other than 0, 1 or 2, negatives included, runs the
     * rebuild in the default branch.
     */
    public final int kind;

    public SchemaMigration(int startVersion, int endVersion, int kind) {
        super(startVersion, endVersion);
        this.kind = kind;
    }
    @Override
    public final void migrate(SQLiteConnection connection) {
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(connection, "connection");
                // This contact table lacks the column that kind 2 adds, so the two steps are
                // needed together to reach the validated shape.
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `contact` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `contact_id` INTEGER NOT NULL DEFAULT 0, `name` TEXT, `phone_number` TEXT NOT NULL, `is_registered` INTEGER NOT NULL, `invite_time` INTEGER NOT NULL DEFAULT 0)");
                SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_contact_phone_number` ON `contact` (`phone_number`)");
                return;
            case 1:
                Intrinsics.checkNotNullParameter(connection, "connection");
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `scheduled_call` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `date` INTEGER NOT NULL, `reminder_date` INTEGER NOT NULL, `note` TEXT NOT NULL, `invite_sent` INTEGER NOT NULL, `can_edit` INTEGER NOT NULL)");
                // No indices are created for the link table here; the rebuild step adds them.
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `scheduled_call_contact` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `scheduled_call_id` INTEGER NOT NULL, `contact_id` INTEGER NOT NULL, FOREIGN KEY(`scheduled_call_id`) REFERENCES `scheduled_call`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`contact_id`) REFERENCES `contact`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                return;
            case 2:
                Intrinsics.checkNotNullParameter(connection, "connection");
                // SQLite only lets ALTER TABLE add a NOT NULL column that has a non-null default,
                // and DEFAULT 0 gives every existing contact row the value 0.
                SQLite.execSQL(connection, "ALTER TABLE `contact` ADD COLUMN `has_twilio` INTEGER NOT NULL DEFAULT 0");
                return;

            default:
                Intrinsics.checkNotNullParameter(connection, "connection");
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `_new_scheduled_call_contact` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `scheduled_call_id` INTEGER NOT NULL, `contact_id` INTEGER NOT NULL, FOREIGN KEY(`scheduled_call_id`) REFERENCES `scheduled_call`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`contact_id`) REFERENCES `contact`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // Rows are copied with their id values, so each link keeps its id after the swap.
                SQLite.execSQL(connection, "INSERT INTO `_new_scheduled_call_contact` (`id`,`scheduled_call_id`,`contact_id`) SELECT `id`,`scheduled_call_id`,`contact_id` FROM `scheduled_call_contact`");
                SQLite.execSQL(connection, "DROP TABLE `scheduled_call_contact`");
                SQLite.execSQL(connection, "ALTER TABLE `_new_scheduled_call_contact` RENAME TO `scheduled_call_contact`");
                // The indices are created after the rename, so they attach to the final table name
                // that validation reads.
                SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_scheduled_call_contact_scheduled_call_id` ON `scheduled_call_contact` (`scheduled_call_id`)");
                SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_scheduled_call_contact_contact_id` ON `scheduled_call_contact` (`contact_id`)");
                // Po prestavbe tabuľky overí cudzie kľúče; pri porušení vyhodí SQLException
                DBUtil.foreignKeyCheck(connection, "scheduled_call_contact");
                return;
        }
    }
}
