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

fun HomeState.NextAppointmentVisit.toAppointmentListItem(): NextVisitState {
    return NextVisitState(
        id = this.visitId,
        type = VisitType.APPOINTMENT,
        instanceId = this.scheduleInstance.id,
        liveStream = LiveStream.LiveStreamNone,
        visitName = this.scheduleInstance.name,
        timing = this.scheduleInstance.timing,
        studioId = this.scheduleInstance.location.siteId,
        staffName = this.scheduleInstance.staffRole.resolveName(),
        cancellableType = this.cancellabilityStatus.toCancellableType(),
        detailState = this.enrollmentStatus.toViewState(),
        spotLocation = SpotReservationState.None
    )
}

fun HomeState.NextClassVisit.toClassListItem(): NextVisitState {
    return NextVisitState(
        id = this.visitId,
        type = VisitType.CLASS,
        instanceId = this.scheduleInstance.id,
        liveStream = this.scheduleInstance.liveStream,
        visitName = this.scheduleInstance.name,
        timing = this.scheduleInstance.timing,
        studioId = this.scheduleInstance.location.siteId,
        staffName = this.scheduleInstance.staffRole.resolveName(),
        detailState = this.enrollmentStatus.toDetailState(),
        cancellableType = this.cancellabilityStatus.toCancellableType(),
        spotLocation = this.scheduleInstance.spot.toBookingLocation()
    )
}

fun HomeState.LastAppointmentVisit.toUpcomingAppointment(): LastVisitState {
    return LastVisitState(
        visitId = this.visitId,
        type = VisitType.APPOINTMENT,
        siteId = this.scheduleInstance.location.siteId,
        instanceId = this.scheduleInstance.id,
        staffName = this.scheduleInstance.staffRole.resolveName(),
        name = this.scheduleInstance.name,
        dateTimeText =
            when (val timing = this.scheduleInstance.timing) {
                is SessionTiming.DateOnlyTiming -> formatDate(timing.startDate, defaultDateStyle()) + " | " + Application.instance().getString(R.string.enrollment_time_tbd)
                is SessionTiming.DateTimeRangeTiming -> formatDayOf(timing.endDateTime, defaultDateStyle()) + " | " + formatTime(timing.endDateTime)
            },
        reviewId = this.review?.id,
        reviewRating = this.review?.rating,
        reviewBody = this.review?.body,
        spotLocation = SpotReservationState.None
    )
}

fun HomeState.LastClassVisit.toClassCard(): LastVisitState {
    return LastVisitState(
        visitId = this.visitId,
        type = VisitType.CLASS,
        siteId = this.scheduleInstance.location.siteId,
        instanceId = this.scheduleInstance.id,
        staffName = this.scheduleInstance.staffRole.resolveName(),
        name = this.scheduleInstance.name,
        dateTimeText =
            when (val timing = this.scheduleInstance.timing) {
                is SessionTiming.DateOnlyTiming -> formatDate(timing.startDate, defaultDateStyle()) + " | " + Application.instance().getString(R.string.enrollment_time_tbd)
                is SessionTiming.DateTimeRangeTiming -> formatDayOf(timing.endDateTime, defaultDateStyle()) + " | " + formatTime(timing.endDateTime)
            },
        reviewId = this.review?.id,
        reviewRating = this.review?.rating,
        reviewBody = this.review?.body,
        spotLocation = this.scheduleInstance.spot.toBookingLocation()
    )
}
