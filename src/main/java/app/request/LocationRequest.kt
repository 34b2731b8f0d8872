package app.request

import app.model.SortField2

/**
 * Request for a page of gym locations
 */
data class LocationRequest(
    val id: Int,
    val fields: List<Pair<SortField2, Boolean>> = emptyList()
)
