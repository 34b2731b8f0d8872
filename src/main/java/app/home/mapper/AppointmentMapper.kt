/*
 * Converts home-screen visit records into the states shown on the next-visit and last-visit cards.
 * Appointment and class versions build the same target types. They differ in the type tag, in
 * which instance id they read, and in whether content format and spot reservation come from the
 * schedule instance or are fixed to none. Cancellation, enrollment, spot and staff-image values
 * are handed to the small mappers in this package. For past visits, the timing is turned here into
 * one display string rather than passed on as a timing object.
 */
package app.home.mapper

import app.model.HomeState
import app.model.LiveStream
import app.model.SessionTiming
import com.weldaza.fma.Application
import com.weldaza.fma.feature.home.presentation.LastVisitState
import com.weldaza.fma.feature.home.presentation.NextVisitState
import com.weldaza.fma.feature.home.presentation.VisitType
import com.weldaza.fma.feature.home.presentation.SpotReservationState
import com.weldaza.ohmsantihyogasingapore.R
import datetime.defaultDateStyle
import datetime.formatDate
import datetime.formatDayOf
import datetime.formatTime

/**
 * Appointments carry no stream format or seat reservation, so LiveStreamNone and
 * SpotReservationState.None are fixed. The instance id is read from appointmentInstanceId.
 */
fun HomeState.NextAppointmentVisit.toNextVisitState(): NextVisitState {
    return NextVisitState(
        visitId = this.visitId,
        type = VisitType.APPOINTMENT,
        instanceId = this.scheduleInstance.appointmentInstanceId,
        contentFormat = LiveStream.LiveStreamNone,
        name = this.scheduleInstance.name,
        dateTime = this.scheduleInstance.date,
        siteId = this.scheduleInstance.location.siteId,
        staffImageUrl = this.scheduleInstance.staff.imageUrl(),
        cancellationState = this.cancellabilityStatus.toCancellationState(),
        enrollmentState = this.enrollmentStatus.toEnrollmentState(),
        spotReservationState = SpotReservationState.None
    )
}

/**
 * Class version: content format and spot reservation are read from the schedule instance. A null
 * spotReservation becomes SpotReservationState.None through toSpotReservationState.
 */
fun HomeState.NextClassVisit.toNextVisitState(): NextVisitState {
    return NextVisitState(
        visitId = this.visitId,
        type = VisitType.CLASS,
        instanceId = this.scheduleInstance.classInstanceId,
        contentFormat = this.scheduleInstance.contentFormat,
        name = this.scheduleInstance.name,
        dateTime = this.scheduleInstance.date,
        siteId = this.scheduleInstance.location.siteId,
        staffImageUrl = this.scheduleInstance.staff.imageUrl(),
        enrollmentState = this.enrollmentStatus.toEnrollmentState(),
        cancellationState = this.cancellabilityStatus.toCancellationState(),
        spotReservationState = this.scheduleInstance.spotReservation.toSpotReservationState()
    )
}

/**
 * The date becomes display text. A DateOnlyTiming gives the formatted start date, then " | ", then
 * the localized time-TBD string. A DateTimeRangeTiming gives the day and the time of the end, not
 * the start. The review fields are all null when review is null.
 */
fun HomeState.LastAppointmentVisit.toLastVisitState(): LastVisitState {
    return LastVisitState(
        visitId = this.visitId,
        type = VisitType.APPOINTMENT,
        siteId = this.scheduleInstance.location.siteId,
        instanceId = this.scheduleInstance.appointmentInstanceId,
        staffImageUrl = this.scheduleInstance.staff.imageUrl(),
        name = this.scheduleInstance.name,
        dateTime =
            when (val timing = this.scheduleInstance.date) {
                is SessionTiming.DateOnlyTiming -> formatDate(timing.startDate, defaultDateStyle()) + " | " + Application.instance().getString(R.string.enrollment_time_tbd)
                is SessionTiming.DateTimeRangeTiming -> formatDayOf(timing.endDateTime, defaultDateStyle()) + " | " + formatTime(timing.endDateTime)
            },
        reviewId = this.review?.id,
        reviewRating = this.review?.rating,
        reviewBody = this.review?.body,
        spotReservationState = SpotReservationState.None
    )
}

/**
 * Uses the same date text as the appointment version. It differs only in the CLASS type, in using
 * classInstanceId, and in taking the spot reservation from the schedule instance.
 */
fun HomeState.LastClassVisit.toLastVisitState(): LastVisitState {
    return LastVisitState(
        visitId = this.visitId,
        type = VisitType.CLASS,
        siteId = this.scheduleInstance.location.siteId,
        instanceId = this.scheduleInstance.classInstanceId,
        staffImageUrl = this.scheduleInstance.staff.imageUrl(),
        name = this.scheduleInstance.name,
        dateTime =
            when (val timing = this.scheduleInstance.date) {
                is SessionTiming.DateOnlyTiming -> formatDate(timing.startDate, defaultDateStyle()) + " | " + Application.instance().getString(R.string.enrollment_time_tbd)
                is SessionTiming.DateTimeRangeTiming -> formatDayOf(timing.endDateTime, defaultDateStyle()) + " | " + formatTime(timing.endDateTime)
            },
        reviewId = this.review?.id,
        reviewRating = this.review?.rating,
        reviewBody = this.review?.body,
        spotReservationState = this.scheduleInstance.spotReservation.toSpotReservationState()
    )
}
