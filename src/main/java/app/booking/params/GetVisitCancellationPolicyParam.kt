/*
 * Wraps a single visit ID for looking up its cancellation policy.
 */
package app.booking.params

data class GetVisitCancellationPolicyParam(
        val visitId: Long
)
