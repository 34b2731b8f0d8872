/*
 * Holds an upcoming visit and derives its timing flags from dateTime each time they are read.
 */
package com.weldaza.fma.feature.home.presentation

import app.model.LiveStream
import app.model.SessionTiming
import java.time.ZonedDateTime

data class NextVisitState(
    val visitId: Long,
    val type: VisitType,
    val instanceId: Long,
    val contentFormat: LiveStream,
    val name: String,
    val dateTime: SessionTiming,
    val siteId: Long,
    val staffImageUrl: String?,
    val enrollmentState: EnrollmentState,
    val cancellationState: CancellationState,
    val spotReservationState: SpotReservationState,
) {
    /**
     * Compared against the current clock on every access; date-only timings never count as
     * started, and since isAfter is strict the exact start instant still reads false.
     */
    val hasStarted: Boolean
        get() = when (dateTime) {
            is SessionTiming.DateOnlyTiming -> false
            is SessionTiming.DateTimeRangeTiming -> ZonedDateTime.now().isAfter(dateTime.startDateTime)
        }

    /**
     * There is no upper bound: for example, a 10:00 start reads true from just after 09:00 through
     * the session and after it ends.
     */
    val isCheckInOpen: Boolean
        get() = when (dateTime) {
            is SessionTiming.DateOnlyTiming -> false
            is SessionTiming.DateTimeRangeTiming -> {
                // true from 60 minutes before the start onwards
                ZonedDateTime.now()
                    .isAfter(dateTime.startDateTime.minusMinutes(60L))
            }
        }
}
