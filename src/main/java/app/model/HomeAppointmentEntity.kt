/*
 * An immutable record of one appointment: its id, name, timing, duration, location and staff.
 */
package app.model

data class HomeAppointmentEntity(
    val appointmentInstanceId: Long,
    val name: String,
    val date: SessionTiming,
    val durationInMinutes: Int,
    val location: HomeLocation,
    val staff: StaffRole
)
