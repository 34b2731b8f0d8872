/*
 * Closed set of enrollment outcomes; only Waitlisted carries data, its waitlist id and position.
 */
package com.weldaza.fma.feature.home.presentation

sealed class EnrollmentState {
    object Enrolled : EnrollmentState()
    object Available : EnrollmentState()
    object Full : EnrollmentState()
    object Closed : EnrollmentState()
    data class Waitlisted(val waitlistId: Long, val waitlistPosition: Int) : EnrollmentState()
}
