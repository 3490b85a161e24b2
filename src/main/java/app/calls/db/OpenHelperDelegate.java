package app.calls.db;

import i3.k0_2;

import j3.y_2;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import s3.SQLiteConnection;
import sk.talberel.videocall.db.VideoCallDatabase_Impl;
import yc.Intrinsics;

public final class OpenHelperDelegate extends k0_2 {
    public final VideoCallDatabase_Impl database;

    public OpenHelperDelegate(VideoCallDatabase_Impl database) {
        // The second hash must stay equal to the identity_hash inserted in a(). Change both
        // together whenever the schema changes.
        super(5, "c8c434c67526c286208aaf6ba4f04f50", "8a760bb5e3d8622c41fe0df3ab37aaf3");
        this.database = database;

    }

    @Override
    public final void a(SQLiteConnection connection) {
        Intrinsics.e(connection, "connection");
        // Builds the complete current schema directly. contact already includes has_twilio, and
        // the junction indexes match what the migrations produce.
        w7.a_2.l(connection, "CREATE TABLE IF NOT EXISTS `call_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `phone_number` TEXT, `date` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `type` TEXT, `isIncoming` INTEGER NOT NULL)");
        w7.a_2.l(connection, "CREATE TABLE IF NOT EXISTS `contact` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `contact_id` INTEGER NOT NULL DEFAULT 0, `name` TEXT, `phone_number` TEXT NOT NULL, `is_registered` INTEGER NOT NULL, `invite_time` INTEGER NOT NULL DEFAULT 0, `has_twilio` INTEGER NOT NULL DEFAULT 0)");
        w7.a_2.l(connection, "CREATE INDEX IF NOT EXISTS `index_contact_phone_number` ON `contact` (`phone_number`)");
        w7.a_2.l(connection, "CREATE TABLE IF NOT EXISTS `scheduled_call` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `date` INTEGER NOT NULL, `reminder_date` INTEGER NOT NULL, `note` TEXT NOT NULL, `invite_sent` INTEGER NOT NULL, `can_edit` INTEGER NOT NULL)");
        w7.a_2.l(connection, "CREATE TABLE IF NOT EXISTS `scheduled_call_contact` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `scheduled_call_id` INTEGER NOT NULL, `contact_id` INTEGER NOT NULL, FOREIGN KEY(`scheduled_call_id`) REFERENCES `scheduled_call`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`contact_id`) REFERENCES `contact`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        w7.a_2.l(connection, "CREATE INDEX IF NOT EXISTS `index_scheduled_call_contact_scheduled_call_id` ON `scheduled_call_contact` (`scheduled_call_id`)");
        w7.a_2.l(connection, "CREATE INDEX IF NOT EXISTS `index_scheduled_call_contact_contact_id` ON `scheduled_call_contact` (`contact_id`)");
        // room_master_table keeps a single row with the fixed id 42. INSERT OR REPLACE overwrites
        // that row instead of adding another one.
        w7.a_2.l(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        w7.a_2.l(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8a760bb5e3d8622c41fe0df3ab37aaf3')");
    }

    @Override
    public final void c(SQLiteConnection connection) {
        Intrinsics.e(connection, "connection");
        // Drops all four entity tables. room_master_table is not dropped here.
        w7.a_2.l(connection, "DROP TABLE IF EXISTS `call_history`");
        w7.a_2.l(connection, "DROP TABLE IF EXISTS `contact`");
        w7.a_2.l(connection, "DROP TABLE IF EXISTS `scheduled_call`");
        w7.a_2.l(connection, "DROP TABLE IF EXISTS `scheduled_call_contact`");
    }

    @Override
    public final void r(SQLiteConnection connection) {
        Intrinsics.e(connection, "connection");
    }

    @Override
    public final void s(SQLiteConnection connection) {
        Intrinsics.e(connection, "connection");
        // SQLite leaves foreign key enforcement off on each new connection. Without this line,
        // deleting a scheduled_call or contact would not cascade to its junction rows.
        w7.a_2.l(connection, "PRAGMA foreign_keys = ON");
        int VERSION = VideoCallDatabase_Impl.version;
        database.s(connection);
    }

    @Override
    public final void t(SQLiteConnection connection) {
        Intrinsics.e(connection, "connection");
    }

    @Override
    public final void u(SQLiteConnection connection) {
        Intrinsics.e(connection, "connection");
        h0.e_2.g(connection);
    }

    @Override
    public final y_2 v(SQLiteConnection connection) {
        Intrinsics.e(connection, "connection");
        Map hashMap0 = new LinkedHashMap();
        // These column entries must stay in step with the CREATE TABLE statements in a(), or
        // validation fails.
        hashMap0.put("id", new p3.i_2(1, "id", "INTEGER", null, true, 1));
        hashMap0.put("phone_number", new p3.i_2(0, "phone_number", "TEXT", null, false, 1));
        hashMap0.put("date", new p3.i_2(0, "date", "INTEGER", null, true, 1));
        hashMap0.put("duration", new p3.i_2(0, "duration", "INTEGER", null, true, 1));
        hashMap0.put("type", new p3.i_2(0, "type", "TEXT", null, false, 1));
        hashMap0.put("isIncoming", new p3.i_2(0, "isIncoming", "INTEGER", null, true, 1));
        Set set3 = new LinkedHashSet();
        Set set0 = new LinkedHashSet();
        p3.l_2 info0 = new p3.l_2("call_history", hashMap0, set3, set0);
        p3.l_2 expectedInfo = a.a_2.v(connection, "call_history");
        if (!info0.equals(expectedInfo)) {
            return new y_2("call_history(sk.talberel.videocall.db.CallHistory).\n Expected:\n" + info0 + "\n Found:\n" + expectedInfo, false);
        }
        Map hashMap1 = new LinkedHashMap();
        hashMap1.put("id", new p3.i_2(1, "id", "INTEGER", null, true, 1));
        // The default is given as the text "0", mirroring DEFAULT 0 on contact_id, invite_time and
        // has_twilio.
        hashMap1.put("contact_id", new p3.i_2(0, "contact_id", "INTEGER", "0", true, 1));
        hashMap1.put("name", new p3.i_2(0, "name", "TEXT", null, false, 1));
        hashMap1.put("phone_number", new p3.i_2(0, "phone_number", "TEXT", null, true, 1));
        hashMap1.put("is_registered", new p3.i_2(0, "is_registered", "INTEGER", null, true, 1));
        hashMap1.put("invite_time", new p3.i_2(0, "invite_time", "INTEGER", "0", true, 1));
        hashMap1.put("has_twilio", new p3.i_2(0, "has_twilio", "INTEGER", "0", true, 1));
        Set set4 = new LinkedHashSet();
        Set set1 = new LinkedHashSet();
        // This must match index_contact_phone_number as created in a().
        set1.add(new p3.k_2("index_contact_phone_number", false, g0.e_2.x("phone_number"), g0.e_2.x("ASC")));
        p3.l_2 info1 = new p3.l_2("contact", hashMap1, set4, set1);
        p3.l_2 expectedInfo1 = a.a_2.v(connection, "contact");
        if (!info1.equals(expectedInfo1)) {
            return new y_2("contact(sk.talberel.videocall.db.ContactEntity).\n Expected:\n" + info1 + "\n Found:\n" + expectedInfo1, false);
        }
        Map hashMap2 = new LinkedHashMap();
        hashMap2.put("id", new p3.i_2(1, "id", "INTEGER", null, true, 1));
        hashMap2.put("date", new p3.i_2(0, "date", "INTEGER", null, true, 1));
        hashMap2.put("reminder_date", new p3.i_2(0, "reminder_date", "INTEGER", null, true, 1));
        hashMap2.put("note", new p3.i_2(0, "note", "TEXT", null, true, 1));
        hashMap2.put("invite_sent", new p3.i_2(0, "invite_sent", "INTEGER", null, true, 1));
        hashMap2.put("can_edit", new p3.i_2(0, "can_edit", "INTEGER", null, true, 1));
        Set set5 = new LinkedHashSet();
        Set set2 = new LinkedHashSet();
        p3.l_2 info2 = new p3.l_2("scheduled_call", hashMap2, set5, set2);
        p3.l_2 expectedInfo2 = a.a_2.v(connection, "scheduled_call");
        if (!info2.equals(expectedInfo2)) {
            return new y_2("scheduled_call(sk.talberel.videocall.db.ScheduledCallEntity).\n Expected:\n" + info2 + "\n Found:\n" + expectedInfo2, false);
        }
        Map hashMap3 = new LinkedHashMap();
        hashMap3.put("id", new p3.i_2(1, "id", "INTEGER", null, true, 1));
        hashMap3.put("scheduled_call_id", new p3.i_2(0, "scheduled_call_id", "INTEGER", null, true, 1));
        hashMap3.put("contact_id", new p3.i_2(0, "contact_id", "INTEGER", null, true, 1));
        Set set6 = new LinkedHashSet();
        // Both foreign keys mirror the SQL: CASCADE on delete and NO ACTION on update.
        set6.add(new p3.j("scheduled_call", "CASCADE", "NO ACTION", g0.e_2.x("scheduled_call_id"), g0.e_2.x("id")));
        set6.add(new p3.j("contact", "CASCADE", "NO ACTION", g0.e_2.x("contact_id"), g0.e_2.x("id")));
        Set set7 = new LinkedHashSet();
        set7.add(new p3.k_2("index_scheduled_call_contact_scheduled_call_id", false, g0.e_2.x("scheduled_call_id"), g0.e_2.x("ASC")));
        set7.add(new p3.k_2("index_scheduled_call_contact_contact_id", false, g0.e_2.x("contact_id"), g0.e_2.x("ASC")));
        p3.l_2 info3 = new p3.l_2("scheduled_call_contact", hashMap3, set6, set7);
        p3.l_2 expectedInfo3 = a.a_2.v(connection, "scheduled_call_contact");
        if (!info3.equals(expectedInfo3)) {
            return new y_2("scheduled_call_contact(sk.talberel.videocall.db.ScheduledCallContactEntity).\n Expected:\n" + info3 + "\n Found:\n" + expectedInfo3, false);
        }
        // Reached only when all four tables match.
        return new y_2(null, true);
    }
}
