package params

/** The member's appointment [appointmentId] at the site [siteId], to cancel. */
data class CancelAppointmentParams(val appointmentId: Long, val siteId: String)
