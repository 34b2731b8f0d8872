package app.model

import java.time.ZonedDateTime

data class ClassEntity(
    val id: Long,
    val classTypeId: Long,
    val classDescriptionId: Long,
    val name: String,
    val description: String,
    val capacity: Int,
    val location: LocationInfo,
    val dateTime: SessionTiming,
    val resource: Room2,
    val instructor: StaffRole,
    val bookabilityState: SettingItem,
    val prerequisiteNotes: String,
    val contentFormat: LiveStream
) {

    companion object ClassEntityCompanion

    val isEnded get() = when (dateTime) {
        is SessionTiming.StartDateTime -> ZonedDateTime.now().isAfter(dateTime.endDateTime)
        is SessionTiming.TBD -> false
    }

    val isBeforeCutoff get() = when (dateTime) {
        is SessionTiming.StartDateTime -> ZonedDateTime.now().isBefore(dateTime.startDateTime.minusMinutes(60))
        is SessionTiming.TBD -> true
    }
}
