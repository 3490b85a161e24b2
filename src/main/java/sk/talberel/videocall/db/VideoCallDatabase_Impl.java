package sk.talberel.videocall.db;

import i3.k0_2;

import j3.i_2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import jc.j;

import kc.q_2;

import app.calls.db.CallHistoryDao;
import app.calls.db.ContactDao;
import app.calls.db.DaoFactory;
import app.calls.db.OpenHelperDelegate;
import app.calls.db.ScheduledCallContactDao;
import app.calls.db.ScheduledCallContactDao2;
import app.calls.db.SchemaMigration;

import yc.d_2;
import yc.n_2;

/**
 * Concrete database with four DAOs, four schema migrations and four tables.
 */
public final class VideoCallDatabase_Impl extends VideoCallDatabase {
    public static final int _version = 0;
    /**
     * The integer given to DaoFactory picks the DAO. Keep 0 to 3 in step with the casts in the
     * getters below, or a getter throws ClassCastException.
     */
    public final j _callHistoryDao = new j(new DaoFactory(this, 0));
    public final j _contactDao = new j(new DaoFactory(this, 1));
    public final j _scheduledCallDao = new j(new DaoFactory(this, 2));
    public final j _scheduledCallContactDao = new j(new DaoFactory(this, 3));

    @Override
    public final CallHistoryDao getCallHistoryDao() {
        return (CallHistoryDao) this._callHistoryDao.getValue();
    }

    @Override
    public final ContactDao getContactDao() {
        return (ContactDao) this._contactDao.getValue();
    }

    @Override
    public final ScheduledCallContactDao2 getScheduledCallDao() {
        return (ScheduledCallContactDao2) this._scheduledCallDao.getValue();
    }

    @Override
    public final ScheduledCallContactDao getScheduledCallContactDao() {
        return (ScheduledCallContactDao) this._scheduledCallContactDao.getValue();
    }

    @Override
    public final List d(LinkedHashMap migrationLookup) {
        // One migration per schema step, from 1 to 2 through 4 to 5, with no gaps. The third
        // argument is different for every step.
        List migrations = new ArrayList();
        migrations.add(new SchemaMigration(1, 2, 0));
        migrations.add(new SchemaMigration(2, 3, 1));
        migrations.add(new SchemaMigration(3, 4, 2));
        migrations.add(new SchemaMigration(4, 5, 3));
        return migrations;
    }

    @Override
    public final Set l() {
        return new LinkedHashSet();
    }

    @Override
    public final k0_2 f() {
        return new OpenHelperDelegate(this);
    }

    @Override
    public final i_2 e() {
        LinkedHashMap tables = new LinkedHashMap();
        LinkedHashMap views = new LinkedHashMap();
        // The table and view maps stay empty; the four table names are passed in this order.
        return new i_2(this, tables, views, "call_history", "contact", "scheduled_call", "scheduled_call_contact");
    }

    @Override
    public final LinkedHashMap n() {
        // Each DAO interface maps to the same q_2.a value. A new DAO needs an entry here as well
        // as a getter above.
        LinkedHashMap daoClasses = new LinkedHashMap();
        d_2 callHistoryDaoClass = n_2.a(CallHistoryDao.class);
        daoClasses.put(callHistoryDaoClass, q_2.a);
        d_2 contactDaoClass = n_2.a(ContactDao.class);
        daoClasses.put(contactDaoClass, q_2.a);
        d_2 scheduledCallDaoClass = n_2.a(ScheduledCallContactDao2.class);
        daoClasses.put(scheduledCallDaoClass, q_2.a);
        d_2 scheduledCallContactDaoClass = n_2.a(ScheduledCallContactDao.class);
        daoClasses.put(scheduledCallContactDaoClass, q_2.a);
        return daoClasses;
    }
}
