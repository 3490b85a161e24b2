@file:JvmName("ConstraintTracking")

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
val TAG: String = Logger.tagWithPrefix("ConstraintTrkngWrkr")

// Suspends until the tracked flow for the spec yields a ConstraintsNotMet result and returns its int value.
suspend fun WorkConstraintsTracker.awaitConstraintsNotMet(spec: WorkSpec): Int {
    // first() stops collecting at the first ConstraintsNotMet; earlier states are only logged.
    return this
        .track(spec)
        .onEach { Log.d(TAG, "Constraint state changed for $spec") }
        .filterIsInstance<ConstraintsNotMet>()
        .first()
        .reason
}
