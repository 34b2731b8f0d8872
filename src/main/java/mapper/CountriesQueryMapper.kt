/*
 * Turns a country request into its report query. Each sort field becomes a column name paired with
 * its ascending flag, in request order.
 */
package mapper

import app.model.CountrySortField
import app.request.CountryRequest
import app.report.CountriesQuery

fun CountryRequest.toQuery(): CountriesQuery = CountriesQuery(
    fields = fields.map { (field, ascending) ->
        field.toColumn(ascending)
    }
)

/**
 * Maps each country sort field to its column; for example, NAME with false gives ("name", false).
 */
fun CountrySortField.toColumn(ascending: Boolean): Pair<String, Boolean> = when (this) {
    CountrySortField.ID -> "id" to ascending
    CountrySortField.NAME -> "name" to ascending
}
