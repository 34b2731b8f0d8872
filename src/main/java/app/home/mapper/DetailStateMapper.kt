/*
 * Maps an enrollment status to a presentation state. A waitlist keeps its id and position, and any
 * status other than open, closed or waitlist counts as enrolled.
 */
package app.home.mapper

import app.model.EnrollmentStatus
import com.weldaza.fma.feature.home.presentation.EnrollmentState

internal fun EnrollmentStatus.toEnrollmentState(): EnrollmentState {
    return when (this) {
        is EnrollmentStatus.Open -> EnrollmentState.Available
        is EnrollmentStatus.Closed -> EnrollmentState.Closed
        is EnrollmentStatus.Waitlist -> EnrollmentState.Waitlisted(this.waitlistId, this.waitlistPosition)
        else -> EnrollmentState.Enrolled
    }
}
