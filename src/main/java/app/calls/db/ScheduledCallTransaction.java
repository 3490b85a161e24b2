package app.calls.db;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import androidx.sqlite.SQLiteConnection;

/**
 * Kind 0 returns whatever insertAdapter.insertAndReturnId gives for the entity; kind 1 goes to deleteAdapter, any
 * other to updateAdapter, both returning Unit.
 */
public final class ScheduledCallTransaction implements Function1 {
    public final int kind;
    /**
     * The dao here is ScheduledCallDao, not ScheduledCallContactDao, which has only an
     * insert adapter.
     */
    public final ScheduledCallDao dao;
    public final ScheduledCallEntity entity;

    public ScheduledCallTransaction(ScheduledCallDao dao, ScheduledCallEntity entity, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.entity = entity;
    }

    @Override
    public final Object invoke(Object o) {
        int kind = this.kind;
        SQLiteConnection connection = (SQLiteConnection) o;
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(connection, "_connection");
                return dao.insertAdapter.insertAndReturnId(connection, entity);
            case 1:
                Intrinsics.checkNotNullParameter(connection, "_connection");
                dao.deleteAdapter.handle(connection, entity);
                return Unit.INSTANCE;
            default:
                Intrinsics.checkNotNullParameter(connection, "_connection");
                dao.updateAdapter.handle(connection, entity);
                return Unit.INSTANCE;
        }
    }
}
