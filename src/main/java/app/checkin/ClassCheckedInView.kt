/*
 * Pairs a site and visit id with whether that class visit is checked in.
 */
package app.checkin

data class ClassCheckedInView(
    val siteId: String,
    val visitId: Long,
    val checkedIn: Boolean,
)
