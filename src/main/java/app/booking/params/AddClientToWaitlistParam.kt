/*
 * Wraps a single class ID for adding a client to its waitlist.
 */
package app.booking.params

data class AddClientToWaitlistParam(
        val classId: Long
)
