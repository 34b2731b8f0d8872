package app.home.mapper

import com.weldaza.fma.feature.home.presentation.SpotReservationState
import com.galrelor.syrenix.domain.SpotReservation

internal fun SpotReservation?.toBookingLocation(): SpotReservationState {
    return if (this == null) {
        SpotReservationState.None
    } else {
        SpotReservationState.Appointment2(
            row = this.row,
            column = this.column,
            positionAreaDisplayName = this.positionAreaDisplayName,
            isAuthorized = this.status == SpotReservation.Status.CONFIRMED
        )
    }
}
