package app.request

import app.model.CountrySortField

/**
 * Request for the list of countries
 */
data class CountryRequest(
    val fields: List<Pair<CountrySortField, Boolean>> = emptyList()
)
