/*
 * Models an item's booking state as a closed set of cases, so a when over it can be exhaustive.
 * Most cases carry a remaining-space count. Booked carries an id and check-in flag, Waitlisted an
 * id and position, and the object cases carry no data.
 */
package app.model

sealed class BookingAvailability {
    data class NotBookable(val remainingSpaces:Int) : BookingAvailability()
    data class Full(val remainingSpaces:Int) : BookingAvailability()
    data class BookedAtThisTime(val remainingSpaces:Int):BookingAvailability()
    data class OverlappingWaitlist(val remainingSpaces:Int):BookingAvailability()
    data class OutsideWindow(val remainingSpaces:Int):BookingAvailability()
    data class PrereqUnmet(val remainingSpaces:Int):BookingAvailability()

    data class Bookable(val remainingSpaces: Int):BookingAvailability()
    data class PossibleCrossRegionalBookable(val remainingSpaces: Int):BookingAvailability()

    data class BookablePaymentRequired(val remainingSpaces: Int):BookingAvailability()
    /**
     * These cases hold no space count, so callers must branch on the case before reading
     * remainingSpaces.
     */
    data class Booked( val visitId: Long, val checkedIn: Boolean): BookingAvailability()
    data class Waitlisted( val waitlistId: Long, val waitlistPosition: Int): BookingAvailability()
    object Pending : BookingAvailability()
    object Cancelled : BookingAvailability()
    object NotYetOpen : BookingAvailability()
    object Closed : BookingAvailability()
}
