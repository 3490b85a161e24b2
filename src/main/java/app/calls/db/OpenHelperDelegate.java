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
    public final VideoCallDatabase_Impl database;

    public OpenHelperDelegate(VideoCallDatabase_Impl database) {
        // The second hash must stay equal to the identity_hash inserted in a(). Change both
        // together whenever the schema changes.
        super(5, "c8c434c67526c286208aaf6ba4f04f50", "8a760bb5e3d8622c41fe0df3ab37aaf3");
        this.database = database;

    }

    @Override
    public final void createAllTables(SQLiteConnection connection) {
        Intrinsics.checkNotNullParameter(connection, "connection");
        // Builds the complete current schema directly. contact already includes has_twilio, and
        // the junction indexes match what the migrations produce.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `call_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `phone_number` TEXT, `date` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `type` TEXT, `isIncoming` INTEGER NOT NULL)");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `contact` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `contact_id` INTEGER NOT NULL DEFAULT 0, `name` TEXT, `phone_number` TEXT NOT NULL, `is_registered` INTEGER NOT NULL, `invite_time` INTEGER NOT NULL DEFAULT 0, `has_twilio` INTEGER NOT NULL DEFAULT 0)");
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_contact_phone_number` ON `contact` (`phone_number`)");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `scheduled_call` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `date` INTEGER NOT NULL, `reminder_date` INTEGER NOT NULL, `note` TEXT NOT NULL, `invite_sent` INTEGER NOT NULL, `can_edit` INTEGER NOT NULL)");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `scheduled_call_contact` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `scheduled_call_id` INTEGER NOT NULL, `contact_id` INTEGER NOT NULL, FOREIGN KEY(`scheduled_call_id`) REFERENCES `scheduled_call`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`contact_id`) REFERENCES `contact`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_scheduled_call_contact_scheduled_call_id` ON `scheduled_call_contact` (`scheduled_call_id`)");
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_scheduled_call_contact_contact_id` ON `scheduled_call_contact` (`contact_id`)");
        // room_master_table keeps a single row with the fixed id 42. INSERT OR REPLACE overwrites
        // that row instead of adding another one.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8a760bb5e3d8622c41fe0df3ab37aaf3')");
    }

    @Override
    public final void dropAllTables(SQLiteConnection connection) {
        Intrinsics.checkNotNullParameter(connection, "connection");
        // Drops all four entity tables. room_master_table is not dropped here.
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
        // SQLite leaves foreign key enforcement off on each new connection. Without this line,
        // deleting a scheduled_call or contact would not cascade to its junction rows.
        SQLite.execSQL(connection, "PRAGMA foreign_keys = ON");
        int VERSION = VideoCallDatabase_Impl.version;
        database.getInvalidationTracker().internalInit$room_runtime_release(connection);
    }

    @Override
    public final void onPostMigrate(SQLiteConnection connection) {
        Intrinsics.checkNotNullParameter(connection, "connection");
    }

    @Override
    public final void onPreMigrate(SQLiteConnection connection) {
        Intrinsics.checkNotNullParameter(connection, "connection");
        DBUtil.dropFtsSyncTriggers(connection);
    }

    @Override
    public final RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection connection) {
        Intrinsics.checkNotNullParameter(connection, "connection");
        Map hashMap0 = new LinkedHashMap();
        // These column entries must stay in step with the CREATE TABLE statements in a(), or
        // validation fails.
        hashMap0.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        hashMap0.put("phone_number", new TableInfo.Column("phone_number", "TEXT", false, 0, null, 1));
        hashMap0.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, 1));
        hashMap0.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
        hashMap0.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
        hashMap0.put("isIncoming", new TableInfo.Column("isIncoming", "INTEGER", true, 0, null, 1));
        Set set3 = new LinkedHashSet();
        Set set0 = new LinkedHashSet();
        TableInfo info0 = new TableInfo("call_history", hashMap0, set3, set0);
        TableInfo expectedInfo = TableInfo.read(connection, "call_history");
        if (!info0.equals(expectedInfo)) {
            return new RoomOpenDelegate.ValidationResult(false, "call_history(sk.talberel.videocall.db.CallHistory).\n Expected:\n" + info0 + "\n Found:\n" + expectedInfo);
        }
        Map hashMap1 = new LinkedHashMap();
        hashMap1.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        // The default is given as the text "0", mirroring DEFAULT 0 on contact_id, invite_time and
        // has_twilio.
        hashMap1.put("contact_id", new TableInfo.Column("contact_id", "INTEGER", true, 0, "0", 1));
        hashMap1.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        hashMap1.put("phone_number", new TableInfo.Column("phone_number", "TEXT", true, 0, null, 1));
        hashMap1.put("is_registered", new TableInfo.Column("is_registered", "INTEGER", true, 0, null, 1));
        hashMap1.put("invite_time", new TableInfo.Column("invite_time", "INTEGER", true, 0, "0", 1));
        hashMap1.put("has_twilio", new TableInfo.Column("has_twilio", "INTEGER", true, 0, "0", 1));
        Set set4 = new LinkedHashSet();
        Set set1 = new LinkedHashSet();
        // This must match index_contact_phone_number as created in a().
        set1.add(new TableInfo.Index("index_contact_phone_number", false, CollectionsKt.listOf("phone_number"), CollectionsKt.listOf("ASC")));
        TableInfo info1 = new TableInfo("contact", hashMap1, set4, set1);
        TableInfo expectedInfo1 = TableInfo.read(connection, "contact");
        if (!info1.equals(expectedInfo1)) {
            return new RoomOpenDelegate.ValidationResult(false, "contact(sk.talberel.videocall.db.ContactEntity).\n Expected:\n" + info1 + "\n Found:\n" + expectedInfo1);
        }
        Map hashMap2 = new LinkedHashMap();
        hashMap2.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        hashMap2.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, 1));
        hashMap2.put("reminder_date", new TableInfo.Column("reminder_date", "INTEGER", true, 0, null, 1));
        hashMap2.put("note", new TableInfo.Column("note", "TEXT", true, 0, null, 1));
        hashMap2.put("invite_sent", new TableInfo.Column("invite_sent", "INTEGER", true, 0, null, 1));
        hashMap2.put("can_edit", new TableInfo.Column("can_edit", "INTEGER", true, 0, null, 1));
        Set set5 = new LinkedHashSet();
        Set set2 = new LinkedHashSet();
        TableInfo info2 = new TableInfo("scheduled_call", hashMap2, set5, set2);
        TableInfo expectedInfo2 = TableInfo.read(connection, "scheduled_call");
        if (!info2.equals(expectedInfo2)) {
            return new RoomOpenDelegate.ValidationResult(false, "scheduled_call(sk.talberel.videocall.db.ScheduledCallEntity).\n Expected:\n" + info2 + "\n Found:\n" + expectedInfo2);
        }
        Map hashMap3 = new LinkedHashMap();
        hashMap3.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        hashMap3.put("scheduled_call_id", new TableInfo.Column("scheduled_call_id", "INTEGER", true, 0, null, 1));
        hashMap3.put("contact_id", new TableInfo.Column("contact_id", "INTEGER", true, 0, null, 1));
        Set set6 = new LinkedHashSet();
        // Both foreign keys mirror the SQL: CASCADE on delete and NO ACTION on update.
        set6.add(new TableInfo.ForeignKey("scheduled_call", "CASCADE", "NO ACTION", CollectionsKt.listOf("scheduled_call_id"), CollectionsKt.listOf("id")));
        set6.add(new TableInfo.ForeignKey("contact", "CASCADE", "NO ACTION", CollectionsKt.listOf("contact_id"), CollectionsKt.listOf("id")));
        Set set7 = new LinkedHashSet();
        set7.add(new TableInfo.Index("index_scheduled_call_contact_scheduled_call_id", false, CollectionsKt.listOf("scheduled_call_id"), CollectionsKt.listOf("ASC")));
        set7.add(new TableInfo.Index("index_scheduled_call_contact_contact_id", false, CollectionsKt.listOf("contact_id"), CollectionsKt.listOf("ASC")));
        TableInfo info3 = new TableInfo("scheduled_call_contact", hashMap3, set6, set7);
        TableInfo expectedInfo3 = TableInfo.read(connection, "scheduled_call_contact");
        if (!info3.equals(expectedInfo3)) {
            return new RoomOpenDelegate.ValidationResult(false, "scheduled_call_contact(sk.talberel.videocall.db.ScheduledCallContactEntity).\n Expected:\n" + info3 + "\n Found:\n" + expectedInfo3);
        }
        // Reached only when all four tables match.
        return new RoomOpenDelegate.ValidationResult(true, null);
    }
}
