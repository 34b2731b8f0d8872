package app.request

import app.model.AppointmentSortField

/**
 * Request for the list of countries
 */
data class CountryRequest(
    val fields: List<Pair<AppointmentSortField, Boolean>> = emptyList()
)
