package com.weldaza.fma.feature.home.presentation

/**
 * The spot a visitor holds in a class, as the home cards show it.
 */
sealed class SpotReservationState {
    /**
     * No spot or appointment is held for the class.
     */
    object None : SpotReservationState()

    data class Appointment(val title: String) : SpotReservationState()

    /**
     * A reserved spot by row and column; positionAreaDisplayName may be null.
     */
    data class Spot(
        val row: Int,
        val column: Int,
        val positionAreaDisplayName: String?,
        val isAuthorized: Boolean
    ) : SpotReservationState()
}
