/*
 * Holds the last visit's details, with its date and time as a ready-made string and nullable
 * review fields and staff image.
 */
package com.weldaza.fma.feature.home.presentation

data class LastVisitState(
    val visitId: Long,
    val type: VisitType,
    val siteId: Long,
    val instanceId: Long,
    val staffImageUrl: String?,
    val name: String,
    val dateTime: String,
    val reviewId: Long?,
    val reviewRating: Int?,
    val reviewBody: String?,
    val spotReservationState: SpotReservationState
)
