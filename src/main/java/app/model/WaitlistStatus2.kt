/*
 * Waitlist states, where only Waitlisted carries data: its id and its queue position.
 */
package app.model

sealed class WaitlistStatus2 {
    object WaitlistNone : WaitlistStatus2()
    object WaitlistOffered : WaitlistStatus2()
    data class Waitlisted(val waitlistId: Long, val waitlistPosition: Int) : WaitlistStatus2()
    object WaitlistExpired : WaitlistStatus2()
}
