package app.transaction

import androidx.room.coroutines.RawConnectionAccessor
import j3.h0_2
import j3.i0_2
import j3.v_2

/**
 * Runs block against the raw connection, inside a transaction or not depending on inTransaction.
 */
class TransactionRunner(
    private val database: v_2,
    private val block: (Any?) -> Any?,
    private val inTransaction: Boolean,
    private val deferred: Boolean,
) {
    suspend fun run(connection: i0_2): Any?
        {
        // Outside a transaction the block receives the raw connection directly, with no
        // transaction opened around it.
        if (!inTransaction)
        {
            val androidConnection = connection as RawConnectionAccessor
            return block.invoke(androidConnection.rawConnection)
        }

        val type = if (deferred) h0_2.DEFERRED else h0_2.IMMEDIATE
        // database.j().b() runs before opening only for non-deferred runs, and only when
        // connection.c() is false.
        if (!deferred)
        {
            val inTx = connection.c()
            if (!inTx)
            {
                database.j().b()
            }
        }

        val result = connection.b(type) { tx ->
            val androidTx = tx as RawConnectionAccessor
            block.invoke(androidTx.rawConnection)
        }

        // Non-deferred transactions notify the database's tracker once no transaction is open
        if (!deferred)
        {
            val inTx = connection.c()
            if (!inTx)
            {
                val tracker = database.j()
                tracker.b.e(tracker.e, tracker.f)
            }
        }

        return result
    }
}
