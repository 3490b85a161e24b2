@file:JvmName("g_2")

package v4

import android.util.Log
import j4.t_2
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach
import o4.b_2
import o4.l_2
import s4.p_2

/**
 * Log tag for constraint state changes.
 */
@JvmField
val a: String = t_2.g("ConstraintTrkngWrkr")

// Suspends until the tracked flow for the spec yields a b_2 result and returns its int value.
suspend fun l_2.a(spec: p_2): Int {
    // first() stops collecting at the first b_2; earlier states are only logged.
    return this
        .b(spec)
        .onEach { Log.d(v4.a, "Constraint state changed for $spec") }
        .filterIsInstance<b_2>()
        .first()
        .a
}
