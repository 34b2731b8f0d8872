package app.mapping

import app.api.model.Visit
import datetime.parseOrNull
import datetime.toLocalDate
import app.mapper.toConfig
import app.mapping.ReceiptMapper.toReceipt
import app.mapping.ScheduleMapper.toSchedule
import app.mapper.toAppointment
import app.model.ScheduleItem2
import app.model.SessionTiming
import app.model.StaffRole
import app.model.VisitEntity
import com.weldaza.fma.feature.profile.presentation.ReviewResult
import com.galrelor.domain.ProgramType
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter

fun Visit.toSession() = VisitEntity(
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
    location = location?.toSchedule() ?: throw IllegalStateException(),
    staffState = staff?.let { StaffRole.NamedStaff(it.toReceipt()) } ?: StaffRole.VacantStaff,
    maskStaff = maskStaff ?: false,
    details = (classVisitDetails?.let { ScheduleItem2.ClassItem(it.toConfig()) }
        ?: appointmentDetails?.let { ScheduleItem2.AppointmentItem(it.toAppointment()) }
        ?: throw IllegalStateException()),
    ratingState = ReviewResult.ReviewSkipped,
)
