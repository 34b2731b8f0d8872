/*
 * Maps a visit's schedule state to a cancellation state. None gives early cancellable, pending
 * gives late cancellable, booked gives not cancellable, and any other state gives unknown.
 */
package app.home.mapper

import app.model.VisitState
import com.weldaza.fma.feature.home.presentation.CancellationState

internal fun VisitState.toCancellationState(): CancellationState {
    return when (this) {
        is VisitState.ScheduleNone -> CancellationState.EARLY_CANCELLABLE
        is VisitState.SchedulePending -> CancellationState.LATE_CANCELLABLE
        is VisitState.ScheduleBooked -> CancellationState.NOT_CANCELLABLE
        else -> CancellationState.UNKNOWN
    }
}
