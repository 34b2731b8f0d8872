/*
 * Holds one scheduled class with its identifiers, texts, capacity, location, room, instructor,
 * booking state and stream format, and derives two flags by comparing its session timing with the
 * current clock.
 */
package app.model

import java.time.ZonedDateTime

data class ClassEntity(
    val id: Long,
    val classTypeId: Long,
    val classDescriptionId: Long,
    val name: String,
    val description: String,
    val capacity: Int,
    val location: LocationEntity,
    val dateTime: SessionTiming,
    val resource: ClassRoom,
    val instructor: StaffRole,
    val bookabilityState: BookingAvailability,
    val prerequisiteNotes: String,
    val contentFormat: LiveStream
) {

    companion object ClassEntityCompanion

    /**
     * Date-only sessions never count as ended.
     */
    val isEnded get() = when (dateTime) {
        is SessionTiming.DateTimeRangeTiming -> ZonedDateTime.now().isAfter(dateTime.endDateTime)
        is SessionTiming.DateOnlyTiming -> false
    }

    /**
     * For a 10:00 start this is true only until 09:00; date-only sessions always count as before
     * the cutoff.
     */
    val isBeforeCutoff get() = when (dateTime) {
        is SessionTiming.DateTimeRangeTiming -> ZonedDateTime.now().isBefore(dateTime.startDateTime.minusMinutes(60))
        is SessionTiming.DateOnlyTiming -> true
    }
}
