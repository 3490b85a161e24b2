/*
 * Concrete Room database that hands out its four DAOs, each built on first request and then
 * reused. It also gives Room the tables it clears and watches for changes, the list of schema
 * migrations and the delegate used to open the database. The four table names are written out in
 * both clearAllTables and createInvalidationTracker, and the DAO set appears in the getters, the
 * Lazy fields and the type converter map, so each list is kept in step with the others.
 */
package sk.talberel.videocall.db;

import androidx.room.RoomOpenDelegate;

import androidx.room.InvalidationTracker;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.collections.CollectionsKt;

import app.calls.db.CallHistoryDao;
import app.calls.db.ContactDao;
import app.calls.db.DaoFactory;
import app.calls.db.OpenHelperDelegate;
import app.calls.db.ScheduledCallContactDao;
import app.calls.db.ScheduledCallDao;
import app.calls.db.SchemaMigration;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class VideoCallDatabase_Impl extends VideoCallDatabase {
    public static final int version = 0;
    /**
     * Kotlin's lazy without a mode argument is synchronized, so each DaoFactory runs at most once
     * even when several threads call a getter at the same time; later getValue calls return the
     * same DAO object. The four fields pass indexes 0 to 3 to the same factory type.
     */
    public final Lazy _callHistoryDao = LazyKt.lazy(new DaoFactory(this, 0));
    public final Lazy _contactDao = LazyKt.lazy(new DaoFactory(this, 1));
    public final Lazy _scheduledCallDao = LazyKt.lazy(new DaoFactory(this, 2));
    public final Lazy _scheduledCallContactDao = LazyKt.lazy(new DaoFactory(this, 3));

    @Override
    public final CallHistoryDao getCallHistoryDao() {
        return (CallHistoryDao) this._callHistoryDao.getValue();
    }

    @Override
    public final ContactDao getContactDao() {
        return (ContactDao) this._contactDao.getValue();
    }

    @Override
    public final ScheduledCallDao getScheduledCallDao() {
        return (ScheduledCallDao) this._scheduledCallDao.getValue();
    }

    @Override
    public final ScheduledCallContactDao getScheduledCallContactDao() {
        return (ScheduledCallContactDao) this._scheduledCallContactDao.getValue();
    }

    @Override
    public final void clearAllTables() {
        // Clears the same four tables that createInvalidationTracker watches; a table added to one
        // list belongs in the other as well.
        super.performClear(true, "call_history", "contact", "scheduled_call", "scheduled_call_contact");
    }

    @Override
    public final List createAutoMigrations(Map migrationLookup) {
        List migrations = new ArrayList();
        migrations.add(new SchemaMigration(1, 2, 0));
        migrations.add(new SchemaMigration(2, 3, 1));
        migrations.add(new SchemaMigration(3, 4, 2));
        migrations.add(new SchemaMigration(4, 5, 3));
        return migrations;
    }

    @Override
    public final Set getRequiredAutoMigrationSpecClasses() {
        // No auto-migration spec classes are needed, so an empty set is returned.
        return new LinkedHashSet();
    }

    @Override
    public final RoomOpenDelegate createOpenDelegate() {
        return new OpenHelperDelegate(this);
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // Both maps stay empty, so no shadow tables and no views are registered and only the four
        // named tables are observed for changes.
        LinkedHashMap tables = new LinkedHashMap();
        LinkedHashMap views = new LinkedHashMap();
        return new InvalidationTracker(this, tables, views, "call_history", "contact", "scheduled_call", "scheduled_call_contact");
    }

    @Override
    public final LinkedHashMap getRequiredTypeConverterClasses() {
        // Each DAO interface maps to no type converters. A new DAO needs an entry here as well
        // as a getter above.
        LinkedHashMap daoClasses = new LinkedHashMap();
        KClass callHistoryDaoClass = Reflection.getOrCreateKotlinClass(CallHistoryDao.class);
        daoClasses.put(callHistoryDaoClass, CollectionsKt.emptyList());
        KClass contactDaoClass = Reflection.getOrCreateKotlinClass(ContactDao.class);
        daoClasses.put(contactDaoClass, CollectionsKt.emptyList());
        KClass scheduledCallDaoClass = Reflection.getOrCreateKotlinClass(ScheduledCallDao.class);
        daoClasses.put(scheduledCallDaoClass, CollectionsKt.emptyList());
        KClass scheduledCallContactDaoClass = Reflection.getOrCreateKotlinClass(ScheduledCallContactDao.class);
        daoClasses.put(scheduledCallContactDaoClass, CollectionsKt.emptyList());
        return daoClasses;
    }
}
