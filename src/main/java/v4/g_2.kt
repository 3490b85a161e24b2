@file:JvmName("g_2")

package v4

import android.util.Log
import androidx.work.Logger
import androidx.work.impl.constraints.ConstraintsState.ConstraintsNotMet
import androidx.work.impl.constraints.WorkConstraintsTracker
import androidx.work.impl.model.WorkSpec
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach

/**
 * Log tag for constraint state changes.
 */
@JvmField
val a: String = Logger.tagWithPrefix("ConstraintTrkngWrkr")

// Suspends until the tracked flow for the spec yields a b_2 result and returns its int value.
suspend fun WorkConstraintsTracker.a(spec: WorkSpec): Int {
    // first() stops collecting at the first b_2; earlier states are only logged.
    return this
        .track(spec)
        .onEach { Log.d(v4.a, "Constraint state changed for $spec") }
        .filterIsInstance<ConstraintsNotMet>()
        .first()
        .reason
}
