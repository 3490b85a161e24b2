/*
 * Builds, drops, opens and checks the SQLite schema of four tables: call history, contacts,
 * scheduled calls, and scheduled_call_contact, which links the last two by id. Room calls
 * createAllTables on a fresh database, onOpen on each open, onPreMigrate and onPostMigrate around
 * migrations, and onValidateSchema to compare the live tables with the expected ones. The DDL in
 * createAllTables, the steps in SchemaMigration and the TableInfo entries in onValidateSchema
 * describe one schema and must agree column by column. The database field is read only in onOpen.
 */
package app.calls.db;

import androidx.room.RoomOpenDelegate;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;
import kotlin.collections.CollectionsKt;
import sk.talberel.videocall.db.VideoCallDatabase_Impl;
import kotlin.jvm.internal.Intrinsics;

public final class OpenHelperDelegate extends RoomOpenDelegate {
    /**
     * Set once in the constructor; onOpen uses it to reach the invalidation tracker.
     */
    public final VideoCallDatabase_Impl database;

    /**
     * Version 5 is the schema version Room compares with the version stored in the file to decide
     * whether migrations must run first.
     */
    public OpenHelperDelegate(VideoCallDatabase_Impl database) {
        // The second hash must stay equal to the identity_hash inserted in createAllTables(). Change both
        // together whenever the schema changes.
        super(5, "c8c434c67526c286208aaf6ba4f04f50", "8a93886a7b852ab469b269ff1ee392f4");
        this.database = database;

    }

    @Override
    public final void createAllTables(SQLiteConnection connection) {
        Intrinsics.checkNotNullParameter(connection, "connection");
        // Each statement uses IF NOT EXISTS, so tables or indices that already exist are left as
        // they are instead of raising an error.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `call_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `phone_number` TEXT, `date` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `type` TEXT, `isIncoming` INTEGER NOT NULL)");
        // The three DEFAULT 0 columns give 0 to rows inserted without them, and to rows that
        // existed before ALTER TABLE added such a column. onValidateSchema expects each of these
        // defaults as the string "0".
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `contact` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `contact_id` INTEGER NOT NULL DEFAULT 0, `name` TEXT, `phone_number` TEXT NOT NULL, `is_registered` INTEGER NOT NULL, `invite_time` INTEGER NOT NULL DEFAULT 0, `has_twilio` INTEGER NOT NULL DEFAULT 0)");
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_contact_phone_number` ON `contact` (`phone_number`)");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `scheduled_call` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `date` INTEGER NOT NULL, `reminder_date` INTEGER NOT NULL, `note` TEXT NOT NULL, `invite_sent` INTEGER NOT NULL, `can_edit` INTEGER NOT NULL)");
        // Rows here are deleted along with the scheduled call or contact they point to, but only
        // on connections where onOpen has turned foreign keys on.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `scheduled_call_contact` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `scheduled_call_id` INTEGER NOT NULL, `contact_id` INTEGER NOT NULL, FOREIGN KEY(`scheduled_call_id`) REFERENCES `scheduled_call`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`contact_id`) REFERENCES `contact`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_scheduled_call_contact_scheduled_call_id` ON `scheduled_call_contact` (`scheduled_call_id`)");
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_scheduled_call_contact_contact_id` ON `scheduled_call_contact` (`contact_id`)");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE rewrites the single row with id 42, so repeated calls never add a
        // second identity row.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8a93886a7b852ab469b269ff1ee392f4')");
    }

    @Override
    public final void dropAllTables(SQLiteConnection connection) {
        Intrinsics.checkNotNullParameter(connection, "connection");
        // Only the four entity tables are dropped and room_master_table stays; SQLite removes each
        // table's indices along with the table.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `call_history`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `contact`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `scheduled_call`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `scheduled_call_contact`");
    }

    @Override
    public final void onCreate(SQLiteConnection connection) {
        Intrinsics.checkNotNullParameter(connection, "connection");
    }

    @Override
    public final void onOpen(SQLiteConnection connection) {
        Intrinsics.checkNotNullParameter(connection, "connection");
        SQLite.execSQL(connection, "PRAGMA foreign_keys = ON");
        database.getInvalidationTracker().internalInit$room_runtime_release(connection);
    }

    @Override
    public final void onPostMigrate(SQLiteConnection connection) {
        Intrinsics.checkNotNullParameter(connection, "connection");
    }

    @Override
    public final void onPreMigrate(SQLiteConnection connection) {
        Intrinsics.checkNotNullParameter(connection, "connection");
        // Runs before any migration SQL; no table in this schema is full-text, so the call has no
        // triggers of its own here to drop.
        DBUtil.dropFtsSyncTriggers(connection);
    }

    @Override
    public final RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection connection) {
        Intrinsics.checkNotNullParameter(connection, "connection");
        // Every table is checked in the same way: an expected TableInfo is compared with
        // TableInfo.read of the live table. The first mismatch returns a failure that names the
        // table and prints both versions, and the tables after it are not checked.
        Map callHistoryColumns = new LinkedHashMap();
        // These column entries must stay in step with the CREATE TABLE statements in createAllTables(), or
        // validation fails.
        callHistoryColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        // The arguments are name, SQL type, NOT NULL flag, primary key position and default value.
        // Only id has position 1 and every other column has 0. Nullable columns such as this one
        // pass false.
        callHistoryColumns.put("phone_number", new TableInfo.Column("phone_number", "TEXT", false, 0, null, 1));
        callHistoryColumns.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, 1));
        callHistoryColumns.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
        callHistoryColumns.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
        callHistoryColumns.put("isIncoming", new TableInfo.Column("isIncoming", "INTEGER", true, 0, null, 1));
        // call_history declares no foreign keys or indices, so both sets stay empty and the live
        // table must have none either.
        Set callHistoryForeignKeys = new LinkedHashSet();
        Set callHistoryIndices = new LinkedHashSet();
        TableInfo callHistoryInfo = new TableInfo("call_history", callHistoryColumns, callHistoryForeignKeys, callHistoryIndices);
        TableInfo callHistoryFound = TableInfo.read(connection, "call_history");
        if (!callHistoryInfo.equals(callHistoryFound)) {
            return new RoomOpenDelegate.ValidationResult(false, "call_history(sk.talberel.videocall.db.CallHistory).\n Expected:\n" + callHistoryInfo + "\n Found:\n" + callHistoryFound);
        }
        Map contactColumns = new LinkedHashMap();
        contactColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        // Defaults are given as SQL text, so DEFAULT 0 in the DDL appears here as "0", while
        // columns without a default pass null.
        contactColumns.put("contact_id", new TableInfo.Column("contact_id", "INTEGER", true, 0, "0", 1));
        contactColumns.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        // NOT NULL here, though the column of the same name in call_history is nullable.
        // ScheduledCallDao.loadContacts reads it without a null check.
        contactColumns.put("phone_number", new TableInfo.Column("phone_number", "TEXT", true, 0, null, 1));
        contactColumns.put("is_registered", new TableInfo.Column("is_registered", "INTEGER", true, 0, null, 1));
        contactColumns.put("invite_time", new TableInfo.Column("invite_time", "INTEGER", true, 0, "0", 1));
        contactColumns.put("has_twilio", new TableInfo.Column("has_twilio", "INTEGER", true, 0, "0", 1));
        Set contactForeignKeys = new LinkedHashSet();
        Set contactIndices = new LinkedHashSet();
        // This must match index_contact_phone_number as created in createAllTables().
        contactIndices.add(new TableInfo.Index("index_contact_phone_number", false, CollectionsKt.listOf("phone_number"), CollectionsKt.listOf("ASC")));
        TableInfo contactInfo = new TableInfo("contact", contactColumns, contactForeignKeys, contactIndices);
        TableInfo contactFound = TableInfo.read(connection, "contact");
        if (!contactInfo.equals(contactFound)) {
            return new RoomOpenDelegate.ValidationResult(false, "contact(sk.talberel.videocall.db.ContactEntity).\n Expected:\n" + contactInfo + "\n Found:\n" + contactFound);
        }
        Map scheduledCallColumns = new LinkedHashMap();
        scheduledCallColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        scheduledCallColumns.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, 1));
        scheduledCallColumns.put("reminder_date", new TableInfo.Column("reminder_date", "INTEGER", true, 0, null, 1));
        scheduledCallColumns.put("note", new TableInfo.Column("note", "TEXT", true, 0, null, 1));
        scheduledCallColumns.put("invite_sent", new TableInfo.Column("invite_sent", "INTEGER", true, 0, null, 1));
        scheduledCallColumns.put("can_edit", new TableInfo.Column("can_edit", "INTEGER", true, 0, null, 1));
        Set scheduledCallForeignKeys = new LinkedHashSet();
        Set scheduledCallIndices = new LinkedHashSet();
        TableInfo scheduledCallInfo = new TableInfo("scheduled_call", scheduledCallColumns, scheduledCallForeignKeys, scheduledCallIndices);
        TableInfo scheduledCallFound = TableInfo.read(connection, "scheduled_call");
        if (!scheduledCallInfo.equals(scheduledCallFound)) {
            return new RoomOpenDelegate.ValidationResult(false, "scheduled_call(sk.talberel.videocall.db.ScheduledCallEntity).\n Expected:\n" + scheduledCallInfo + "\n Found:\n" + scheduledCallFound);
        }
        Map scheduledCallContactColumns = new LinkedHashMap();
        scheduledCallContactColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        scheduledCallContactColumns.put("scheduled_call_id", new TableInfo.Column("scheduled_call_id", "INTEGER", true, 0, null, 1));
        scheduledCallContactColumns.put("contact_id", new TableInfo.Column("contact_id", "INTEGER", true, 0, null, 1));
        Set scheduledCallContactForeignKeys = new LinkedHashSet();
        // The arguments are the referenced table, the ON DELETE action, the ON UPDATE action, the
        // local columns and the referenced columns, matching the CASCADE and NO ACTION clauses in
        // the DDL.
        scheduledCallContactForeignKeys.add(new TableInfo.ForeignKey("scheduled_call", "CASCADE", "NO ACTION", CollectionsKt.listOf("scheduled_call_id"), CollectionsKt.listOf("id")));
        scheduledCallContactForeignKeys.add(new TableInfo.ForeignKey("contact", "CASCADE", "NO ACTION", CollectionsKt.listOf("contact_id"), CollectionsKt.listOf("id")));
        Set scheduledCallContactIndices = new LinkedHashSet();
        // Both indices are non-unique, so one contact can belong to many scheduled calls.
        // SchemaMigration's rebuild step creates these same two names, while its kind 1 step
        // creates the table without them.
        scheduledCallContactIndices.add(new TableInfo.Index("index_scheduled_call_contact_scheduled_call_id", false, CollectionsKt.listOf("scheduled_call_id"), CollectionsKt.listOf("ASC")));
        scheduledCallContactIndices.add(new TableInfo.Index("index_scheduled_call_contact_contact_id", false, CollectionsKt.listOf("contact_id"), CollectionsKt.listOf("ASC")));
        TableInfo scheduledCallContactInfo = new TableInfo("scheduled_call_contact", scheduledCallContactColumns, scheduledCallContactForeignKeys, scheduledCallContactIndices);
        TableInfo scheduledCallContactFound = TableInfo.read(connection, "scheduled_call_contact");
        if (!scheduledCallContactInfo.equals(scheduledCallContactFound)) {
            return new RoomOpenDelegate.ValidationResult(false, "scheduled_call_contact(sk.talberel.videocall.db.ScheduledCallContactEntity).\n Expected:\n" + scheduledCallContactInfo + "\n Found:\n" + scheduledCallContactFound);
        }
        return new RoomOpenDelegate.ValidationResult(true, null);
    }
}
