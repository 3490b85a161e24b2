package app.calls.db;

import android.database.SQLException;

import j4.a0_2;
import n3.a_2;
import r9.b_2;
import s3.SQLiteConnection;
import s3.SQLiteStatement;
import yc.Intrinsics;

/**
 * A single class holds several migrations, and the version field chooses which SQL runs.
 */
public final class SchemaMigration extends a_2 {
    public final int version;

    public SchemaMigration(int size, int startVersion, int endVersion) {
        super(size, startVersion);
        this.version = endVersion;
    }
    @Override
    public final void a(SQLiteConnection connection) {
        switch (version) {
            case 0:
                Intrinsics.e(connection, "connection");
                // This creates contact without has_twilio. Case 2 adds that column later.
                w7.a_2.l(connection, "CREATE TABLE IF NOT EXISTS `contact` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `contact_id` INTEGER NOT NULL DEFAULT 0, `name` TEXT, `phone_number` TEXT NOT NULL, `is_registered` INTEGER NOT NULL, `invite_time` INTEGER NOT NULL DEFAULT 0)");
                w7.a_2.l(connection, "CREATE INDEX IF NOT EXISTS `index_contact_phone_number` ON `contact` (`phone_number`)");
                return;
            case 1:
                Intrinsics.e(connection, "connection");
                w7.a_2.l(connection, "CREATE TABLE IF NOT EXISTS `scheduled_call` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `date` INTEGER NOT NULL, `reminder_date` INTEGER NOT NULL, `note` TEXT NOT NULL, `invite_sent` INTEGER NOT NULL, `can_edit` INTEGER NOT NULL)");
                w7.a_2.l(connection, "CREATE TABLE IF NOT EXISTS `scheduled_call_contact` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `scheduled_call_id` INTEGER NOT NULL, `contact_id` INTEGER NOT NULL, FOREIGN KEY(`scheduled_call_id`) REFERENCES `scheduled_call`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`contact_id`) REFERENCES `contact`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                return;
            case 2:
                Intrinsics.e(connection, "connection");
                // SQLite rejects adding a NOT NULL column to an existing table without a default,
                // so DEFAULT 0 is required here.
                w7.a_2.l(connection, "ALTER TABLE `contact` ADD COLUMN `has_twilio` INTEGER NOT NULL DEFAULT 0");
                return;

            default:
                Intrinsics.e(connection, "connection");
                // This rebuilds the table by creating a copy, moving the rows, dropping the old
                // table and renaming the copy. id is copied, so existing rows keep their ids and
                // the foreign keys still match.
                w7.a_2.l(connection, "CREATE TABLE IF NOT EXISTS `_new_scheduled_call_contact` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `scheduled_call_id` INTEGER NOT NULL, `contact_id` INTEGER NOT NULL, FOREIGN KEY(`scheduled_call_id`) REFERENCES `scheduled_call`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`contact_id`) REFERENCES `contact`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                w7.a_2.l(connection, "INSERT INTO `_new_scheduled_call_contact` (`id`,`scheduled_call_id`,`contact_id`) SELECT `id`,`scheduled_call_id`,`contact_id` FROM `scheduled_call_contact`");
                w7.a_2.l(connection, "DROP TABLE `scheduled_call_contact`");
                w7.a_2.l(connection, "ALTER TABLE `_new_scheduled_call_contact` RENAME TO `scheduled_call_contact`");
                // The indexes are created after the rename so they attach to the final table name.
                // Dropping the old table also removed its indexes.
                w7.a_2.l(connection, "CREATE INDEX IF NOT EXISTS `index_scheduled_call_contact_scheduled_call_id` ON `scheduled_call_contact` (`scheduled_call_id`)");
                w7.a_2.l(connection, "CREATE INDEX IF NOT EXISTS `index_scheduled_call_contact_contact_id` ON `scheduled_call_contact` (`contact_id`)");
                // Po prestavbe tabuľky overí cudzie kľúče; pri porušení vyhodí SQLException
                SQLiteStatement statement = connection.Y("PRAGMA foreign_key_check(`scheduled_call_contact`)");
                try {
                    // Any returned row is a foreign key violation. The first row becomes the
                    // exception message, which aborts the migration.
                    if (statement.Q()) {
                        String violationMessage = a0_2.V(statement);
                        throw new SQLException(violationMessage);
                    }
                }
                catch (Throwable throwable) {
                    try {
                        // Rethrows the original throwable after b_2.b has run with it.
                        throw throwable;
                    } finally {
                        b_2.b(statement, throwable);
                    }
                }
                b_2.b(statement, null);
                return;
        }
    }
}
