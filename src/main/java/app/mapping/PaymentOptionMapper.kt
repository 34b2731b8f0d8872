/*
 * Maps an API waitlisting to a waitlist entry that keeps only its id and position.
 */
package app.mapping

import app.api.model.Waitlisting
import app.model.WaitlistEntry

fun Waitlisting.toWaitlistEntry() = WaitlistEntry(id, position)
