/*
 * Wraps a DAO and a contact list as a one-argument function that the caller runs with a SQLite
 * connection, which writes all the contacts in one adapter call.
 */
package app.calls.db;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import androidx.sqlite.SQLiteConnection;

/**
 * Kind 0 hands the list to the contact UPDATE adapter, any other kind to the contact DELETE
 * adapter; the result is always Unit.
 */
public final class ContactWriteTransaction implements Function1 {
    public final int kind;
    public final ContactDao dao;
    public final List contacts;

    public ContactWriteTransaction(ContactDao dao, List contacts, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.contacts = contacts;
    }

    @Override
    public final Object invoke(Object o) {
        // The kind is fixed at construction, so each instance always performs the same kind of
        // write.
        int kind = this.kind;
        // An argument that is not a connection fails this cast with ClassCastException; a null
        // passes the cast and is then rejected by the null check.
        SQLiteConnection connection = (SQLiteConnection) o;
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(connection, "_connection");
                dao.updateAdapter.handleMultiple(connection, (Iterable) contacts);
                break;
            default:
                Intrinsics.checkNotNullParameter(connection, "_connection");
                dao.deleteAdapter.handleMultiple(connection, (Iterable) contacts);
                break;
        }
        // Unit is returned after either branch, so the function still meets Function1's return
        // type.
        return Unit.INSTANCE;
    }
}
