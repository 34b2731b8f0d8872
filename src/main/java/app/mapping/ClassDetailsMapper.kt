/*
 * Maps a class from the class API to the app's class entity. The location is resolved first so the
 * start and end times are read in its time zone.
 */
package app.mapping

import app.api.model.ClassDto
import app.mapping.StaffMapper.toStaffEntity
import app.mapping.LocationEntityMapper.toLocationEntity
import app.model.BookingAvailability
import app.model.ClassEntity
import app.model.LiveStream
import app.model.ClassRoom
import app.model.SessionTiming
import app.model.StaffRole
import datetime.parseOrNull
import java.time.format.DateTimeFormatter

object ClassDetailsMapper {
    fun ClassDto.toEntity(): ClassEntity {
        // Location is required, since the times need its zone: a missing location throws
        // IllegalStateException, as do a missing id and either missing time.
        val location = location?.toLocationEntity() ?: throw IllegalStateException()
        // Throws when the text is null or parseOrNull gives null.
        fun String?.time() = this?.parseOrNull(DateTimeFormatter.ISO_LOCAL_DATE_TIME, location.timeZone.id) ?: throw IllegalStateException()
        val teacher = staff?.toStaffEntity()
        // More than 0 spaces makes the class Bookable with that count; 0, a negative count or a
        // missing count makes it Full.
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
            resource = room?.let { ClassRoom.Room(it) } ?: ClassRoom.Unnamed,
            instructor = when {
                // With no staff the class is vacant, whatever isSubstitute says.
                teacher == null -> StaffRole.VacantStaff
                // Only an explicit true marks a substitute; null or false gives NamedStaff.
                isSubstitute == true -> StaffRole.SubstituteStaff(teacher)
                else -> StaffRole.NamedStaff(teacher)
            },
            bookabilityState = if (spaces > 0) BookingAvailability.Bookable(spaces) else BookingAvailability.Full(0),
            prerequisiteNotes = prerequisiteNotes.orEmpty(),
            contentFormat = liveStreamUrl?.let { LiveStream.LiveStreamMindbody(it) } ?: LiveStream.LiveStreamNone,
        )
    }
}
