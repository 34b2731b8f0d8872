package app.model

/**
 * Enrollment status of the next visit, as the home module sends it
 */
sealed class EnrollmentStatus {
    object Open : EnrollmentStatus()
    object Closed : EnrollmentStatus()
    data class Waitlist(val waitlistId: Long, val waitlistPosition: Int) : EnrollmentStatus()
}
