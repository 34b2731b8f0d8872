/*
 * Wraps a single class ID for adding a client to it.
 */
package app.booking.params

data class AddClientToClassParam(
        val classId: Long
)
