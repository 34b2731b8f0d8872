/*
 * Turns an optional spot reservation into display state. Null gives None. Otherwise row, column
 * and area name are copied, and the spot counts as authorized only when its status is CONFIRMED.
 */
package app.home.mapper

import com.weldaza.fma.feature.home.presentation.SpotReservationState
import com.galrelor.syrenix.domain.SpotReservation

internal fun SpotReservation?.toSpotReservationState(): SpotReservationState {
    return if (this == null) {
        SpotReservationState.None
    } else {
        SpotReservationState.Spot(
            row = this.row,
            column = this.column,
            positionAreaDisplayName = this.positionAreaDisplayName,
            isAuthorized = this.status == SpotReservation.Status.CONFIRMED
        )
    }
}
