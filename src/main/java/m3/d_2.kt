package m3

import ca.n_2

import j3.h0_2
import j3.i0_2

import l3.u_2

class d_2(
    val a: a_2,
) : i0_2, u_2 {

    override suspend fun <R> a(sql: String, block: (g_2) -> R): R {
        return a.Y(sql).use { block(it) }
    }

    override suspend fun <R> b(type: h0_2, block: suspend (u_2) -> R): R =
        e(type, block)

    override suspend fun c(): Boolean = a.a.M()

    override fun d(): s3.a_2 = a

    suspend fun <R> e(
        type: h0_2,
        block: suspend (u_2) -> R,
    ): R {
        val db = a.a

        db.M()

        // Any ordinal other than 0, 1 or 2 throws n_2 before block runs.
        when (type.ordinal) {
            0 -> db.o()
            1 -> db.y()
            2 -> db.f()
            else -> throw n_2()
        }

        // db.x() runs only when block returns normally. db.E() and db.M() run in every case,
        // including when block throws.
        try {
            val result = block(l3.n_2(this, 1))
            db.x()
            return result
        } finally {
            db.E()
            db.M()
        }
    }
}
