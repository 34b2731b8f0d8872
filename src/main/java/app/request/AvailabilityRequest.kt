package app.request

import app.model.GenderOptionSortField

/**
 * Request for the gender options of a site
 */
data class AvailabilityRequest(
    val siteId: Int,
    val startDate: String? = null,
    val endDate: String? = null,
    val count: Int = 0,
    val fields: List<Pair<GenderOptionSortField, Boolean>> = emptyList()
)
