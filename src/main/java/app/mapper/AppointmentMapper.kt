package app.mapper

import app.api.model.AppointmentDetails
import app.model.AppointmentDetailsEntity
import app.model.SingletonParcelable.FirstSingleton as Cancellable
import app.model.SingletonParcelable.SecondSingleton as LateCancellable
import app.model.SingletonParcelable.ThirdSingleton as NotCancellable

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
