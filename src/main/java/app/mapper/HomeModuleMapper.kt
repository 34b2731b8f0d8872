/*
 * Turns the member API's home-module payloads into home screen states. toHomeState picks a state
 * for each module kind and hands the class or appointment inside to toHomeClass or
 * toHomeAppointment, which share timing, toHomeLocation and toStaffRole. Missing ids, counts and
 * ratings become 0 and missing texts become empty. A next or last visit without a scheduleInstance
 * throws NullPointerException at the !!. A waitlisted next class becomes Waitlist; otherwise only
 * the text "Closed" closes it. For a next appointment, "Available" maps to ChoiceNone, "Full" to
 * ChoiceOne and anything else to ChoiceMany.
 */
package app.mapper

import app.api.model.AppointmentInstance
import app.api.model.ClassInstanceModuleData
import app.api.model.HomeModuleData
import app.api.model.StaffDto
import app.api.model.VisitReviewModuleData
import app.mapping.StaffMapper.toStaffEntity
import app.model.ChoiceState
import app.model.EnrollmentStatus
import app.model.HomeAppointmentEntity
import app.model.HomeClass
import app.model.HomeLocation
import app.model.HomeState
import app.model.LiveStream
import app.model.SessionTiming
import app.model.StaffRole
import app.model.VisitReviewEntity
import app.model.VisitState
import app.model.WaitlistStatus2
import com.galrelor.domain.ProgramType
import datetime.parseOrNull
import datetime.toLocalDate
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import app.api.model.HomeLocation as HomeLocationDto

/** The home screen's state for a module that the member API sends; null for a module that it doesn't know. */
fun HomeModuleData.toHomeState(): HomeState? = when (this) {
    is HomeModuleData.WelcomeMessage -> HomeState.WelcomeMessage(title.orEmpty(), body.orEmpty())
    is HomeModuleData.NextClassVisit -> HomeState.NextClassVisit(
        visitId ?: 0L,
        scheduleInstance?.waitlisting?.let { EnrollmentStatus.Waitlist(it.id, it.position) }
            ?: if (enrollmentStatus == "Closed") EnrollmentStatus.Closed else EnrollmentStatus.Open,
        cancellabilityStatus.toVisitState(),
        scheduleInstance!!.toHomeClass(),
    )
    is HomeModuleData.NextAppointmentVisit -> HomeState.NextAppointmentVisit(
        visitId ?: 0L,
        when (enrollmentStatus) {
            "Available" -> ChoiceState.ChoiceNone
            "Full" -> ChoiceState.ChoiceOne
            else -> ChoiceState.ChoiceMany
        },
        cancellabilityStatus.toVisitState(),
        scheduleInstance!!.toHomeAppointment(),
    )
    is HomeModuleData.UpcomingClasses -> HomeState.UpcomingClasses(hasMoreClasses == true, classes.orEmpty().map { it.toHomeClass() })
    is HomeModuleData.LastClassVisit -> HomeState.LastClassVisit(visitId ?: 0L, review?.toReview(), scheduleInstance!!.toHomeClass())
    is HomeModuleData.LastAppointmentVisit ->
        HomeState.LastAppointmentVisit(visitId ?: 0L, review?.toReview(), scheduleInstance!!.toHomeAppointment())
    is HomeModuleData.NewVideos -> HomeState.NewVideos(videos.orEmpty().map { it.toVideoModule() })
    is HomeModuleData.NoUpcomingVisit -> HomeState.Empty
    // NoVisit is matched as a single object and yields null, so the caller gets no state at all.
    // NoUpcomingVisit instead gives HomeState.Empty.
    HomeModuleData.NoVisit -> null
}

// The cancellability texts of the visit details (toClassVisitDetails, toAppointment)
private fun String?.toVisitState() = when (this) {
    "LateCancellable" -> VisitState.SchedulePending
    "NotCancellable" -> VisitState.ScheduleBooked
    else -> VisitState.ScheduleNone
}

/**
 * A review with missing fields still maps, with id 0, rating 0 and an empty body.
 */
private fun VisitReviewModuleData.toReview() = VisitReviewEntity(reviewId ?: 0L, rating ?: 0, body.orEmpty())

/**
 * When waitlisting is present the class is Waitlisted with that waitlist's id and position,
 * whatever else it carries; otherwise it is WaitlistNone.
 */
private fun ClassInstanceModuleData.toHomeClass() = HomeClass(
    classInstanceId = classInstanceId ?: 0L,
    contentFormat = when {
        // Mindbody is checked first, so a class listing both Livestream:Mindbody and
        // Livestream:Other becomes LiveStreamMindbody. A missing meeting link becomes empty text.
        contentFormats?.contains("Livestream:Mindbody") == true -> LiveStream.LiveStreamMindbody(liveStreamMeetingLink.orEmpty())
        contentFormats?.contains("Livestream:Other") == true -> LiveStream.LiveStreamOther(liveStreamMeetingLink.orEmpty())
        else -> LiveStream.LiveStreamNone
    },
    programType = ProgramType.fromString(programType),
    bookabilityStatus = waitlisting?.let { WaitlistStatus2.Waitlisted(it.id, it.position) } ?: WaitlistStatus2.WaitlistNone,
    name = name.orEmpty(),
    date = timing(date, startTime, durationInMinutes, location),
    durationInMinutes = durationInMinutes ?: 0,
    location = location.toHomeLocation(),
    staff = staff.toStaffRole(),
)

/**
 * Same mapping as toHomeClass, minus content format, program type and waitlist, which appointments
 * do not carry.
 */
private fun AppointmentInstance.toHomeAppointment() = HomeAppointmentEntity(
    appointmentInstanceId = appointmentInstanceId ?: 0L,
    name = name.orEmpty(),
    date = timing(date, startTime, durationInMinutes, location),
    durationInMinutes = durationInMinutes ?: 0,
    location = location.toHomeLocation(),
    staff = staff.toStaffRole(),
)

/** A visit without a start time is on its date only; else it runs from its start for its duration. */
private fun timing(date: String?, startTime: String?, durationInMinutes: Int?, location: HomeLocationDto?): SessionTiming {
    // The start joins date, "T" and startTime, read in the location's time zone id. If startTime
    // is null or parseOrNull gives null, the visit falls back to date only. There a date that is
    // null or unreadable becomes LocalDate.MIN.
    val start = startTime?.let { "${date}T$it".parseOrNull(DateTimeFormatter.ISO_LOCAL_DATE_TIME, location?.timeZoneId) }
        ?: return SessionTiming.DateOnlyTiming(date?.toLocalDate(DateTimeFormatter.ISO_DATE) ?: LocalDate.MIN)
    // The end is the start plus the duration: a 09:30 start with 45 minutes ends at 10:15. A
    // missing duration makes the end equal the start.
    return SessionTiming.DateTimeRangeTiming(start, start.plusMinutes((durationInMinutes ?: 0).toLong()))
}

/**
 * A null location still maps, with ids 0, empty names and the device's default zone. A present
 * timeZoneId goes through ZoneId.of, which throws on an id it cannot read.
 */
private fun HomeLocationDto?.toHomeLocation() = HomeLocation(
    this?.siteId ?: 0L,
    this?.locationId ?: 0L,
    this?.siteName.orEmpty(),
    this?.locationName.orEmpty(),
    this?.timeZoneId?.let(ZoneId::of) ?: ZoneId.systemDefault(),
)

/**
 * Staff with a null id count as vacant even when other fields are set. Otherwise the DTO goes
 * through StaffMapper.toStaffEntity.
 */
private fun StaffDto?.toStaffRole(): StaffRole = this?.id?.let { StaffRole.NamedStaff(toStaffEntity()) } ?: StaffRole.VacantStaff
