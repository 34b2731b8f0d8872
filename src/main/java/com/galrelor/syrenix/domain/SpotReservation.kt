package com.galrelor.syrenix.domain

import java.io.Serializable

/**
 * A spot reserved in a class's room: where it is and the reservation's status.
 */
data class SpotReservation(
    val row: Int,
    val column: Int,
    val positionAreaDisplayName: String?,
    val status: Status
) : Serializable {

    enum class Status {
        PENDING,
        CONFIRMED,
        CANCELLED
    }
}
