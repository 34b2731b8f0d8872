/*
 * Six payment states as enum constants, with UNKNOWN declared last.
 */
package app.model

enum class BookingPaymentStatus {
    HAS_PAYMENT_METHOD,
    FREE,
    UNPAID,
    REQUIRES_PAYMENT,
    APPOINTMENT_REQUEST,
    UNKNOWN
}
