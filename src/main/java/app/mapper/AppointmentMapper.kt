/*
 * Maps the API's appointment details to the app's appointment entity, filling in defaults for
 * fields the back end left out.
 */
package app.mapper

import app.api.model.AppointmentDetails
import app.model.AppointmentDetailsEntity
import app.model.CancellabilityStatus.Cancellable
import app.model.CancellabilityStatus.LateCancellable
import app.model.CancellabilityStatus.NotCancellable

/**
 * A missing visitDataId throws IllegalStateException. A missing type id becomes 0 and missing
 * notes become empty. Any cancellability text other than the two named ones, null included, maps
 * to Cancellable.
 */
fun AppointmentDetails.toAppointment(): AppointmentDetailsEntity {
    return AppointmentDetailsEntity(
        appointmentTypeId = appointmentTypeId ?: 0,
        visitDataId = visitDataId ?: throw IllegalStateException(),
        cancellabilityStatus = when (cancellabilityStatus) {
            "LateCancellable" -> LateCancellable
            "NotCancellable" -> NotCancellable
            else -> Cancellable
        },
        notes = notes ?: ""
    )
}
