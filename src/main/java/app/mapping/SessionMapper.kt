/*
 * Builds a visit entity from an API visit, filling null text, id and flag values with defaults.
 * The timing, staff and schedule item variants are chosen from whichever fields are present. The
 * rating always starts as skipped. It throws IllegalStateException when the visit has no location,
 * or when it has neither class nor appointment details.
 */
package app.mapping

import app.api.model.Visit
import datetime.parseOrNull
import datetime.toLocalDate
import app.mapper.toClassVisitDetails
import app.mapping.StaffMapper.toStaffEntity
import app.mapping.LocationEntityMapper.toLocationEntity
import app.mapper.toAppointment
import app.model.ScheduleItem
import app.model.SessionTiming
import app.model.StaffRole
import app.model.VisitEntity
import com.weldaza.fma.feature.profile.presentation.ReviewResult
import com.galrelor.domain.ProgramType
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/**
 * Equal start and end times give a date-only timing parsed as an ISO date, with LocalDate.MIN when
 * the date is missing. Otherwise the date is joined to each time with a "T" and parsed in the
 * location's time zone, falling back to LocalDateTime.MIN in the system zone. Class details take
 * precedence over appointment details.
 */
fun Visit.toVisitEntity() = VisitEntity(
    programType = ProgramType.fromString(programTypeValue),
    name = name ?: "",
    description = description ?: "",
    siteVisitId = siteVisitId ?: 0,
    dateTime = if (startTime == endTime)
        SessionTiming.DateOnlyTiming(
            startDate = dateValue?.toLocalDate(DateTimeFormatter.ISO_DATE) ?: LocalDate.MIN
        )
    else
        SessionTiming.DateTimeRangeTiming(
            startDateTime = ((dateValue + "T" + startTime).parseOrNull(DateTimeFormatter.ISO_LOCAL_DATE_TIME, location?.timeZoneId) ?: LocalDateTime.MIN.atZone(
                ZoneId.systemDefault())),
            endDateTime = ((dateValue + "T" + endTime).parseOrNull(DateTimeFormatter.ISO_LOCAL_DATE_TIME, location?.timeZoneId) ?: LocalDateTime.MIN.atZone(
                ZoneId.systemDefault()))
        ),
    location = location?.toLocationEntity() ?: throw IllegalStateException(),
    staffState = staff?.let { StaffRole.NamedStaff(it.toStaffEntity()) } ?: StaffRole.VacantStaff,
    maskStaff = maskStaff ?: false,
    details = (classVisitDetails?.let { ScheduleItem.ClassItem(it.toClassVisitDetails()) }
        ?: appointmentDetails?.let { ScheduleItem.AppointmentItem(it.toAppointment()) }
        ?: throw IllegalStateException()),
    ratingState = ReviewResult.ReviewSkipped,
)
