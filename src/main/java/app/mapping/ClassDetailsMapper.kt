package app.mapping

import app.api.model.ClassDto
import app.mapping.ReceiptMapper.toReceipt
import app.mapping.ScheduleMapper.toSchedule
import app.model.BookingAvailability
import app.model.ClassEntity
import app.model.LiveStream
import app.model.Room2
import app.model.SessionTiming
import app.model.StaffRole
import datetime.parseOrNull
import java.time.format.DateTimeFormatter

object ClassDetailsMapper {
    fun ClassDto.toEntity(): ClassEntity {
        val location = location?.toSchedule() ?: throw IllegalStateException()
        fun String?.time() = this?.parseOrNull(DateTimeFormatter.ISO_LOCAL_DATE_TIME, location.timeZone.id) ?: throw IllegalStateException()
        val teacher = staff?.toReceipt()
        val spaces = spacesRemaining ?: 0
        return ClassEntity(
            id = id ?: throw IllegalStateException(),
            classTypeId = classTypeId ?: 0,
            classDescriptionId = classDescriptionId ?: 0,
            name = name.orEmpty(),
            description = description.orEmpty(),
            capacity = capacity ?: 0,
            location = location,
            dateTime = SessionTiming.DateTimeRangeTiming(startDateTime.time(), endDateTime.time()),
            resource = room?.let { Room2.Room(it) } ?: Room2.Unnamed,
            instructor = when {
                teacher == null -> StaffRole.VacantStaff
                isSubstitute == true -> StaffRole.SubstituteStaff(teacher)
                else -> StaffRole.NamedStaff(teacher)
            },
            bookabilityState = if (spaces > 0) BookingAvailability.Bookable(spaces) else BookingAvailability.Full(0),
            prerequisiteNotes = prerequisiteNotes.orEmpty(),
            contentFormat = liveStreamUrl?.let { LiveStream.LiveStreamMindbody(it) } ?: LiveStream.LiveStreamNone,
        )
    }
}
