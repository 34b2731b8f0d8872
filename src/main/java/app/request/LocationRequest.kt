package app.request

import app.model.LocationSortField

/**
 * Request for a page of gym locations
 */
data class LocationRequest(
    val id: Int,
    val fields: List<Pair<LocationSortField, Boolean>> = emptyList()
)
