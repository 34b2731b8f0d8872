package app.request

import app.model.Country
import app.model.ProvinceSortField

/**
 * Request for the provinces of a country
 */
data class ProvinceRequest(
    val country: Country,
    val fields: List<Pair<ProvinceSortField, Boolean>> = emptyList()
)
