/*
 * Four singleton states for a visit's scheduling status, none with data.
 */
package app.model

sealed class VisitState {
    object ScheduleNone : VisitState()
    object SchedulePending : VisitState()
    object ScheduleBooked : VisitState()
    object ScheduleCancelled : VisitState()
}
