/*
 * Builds the provinces report query. The request's country becomes a country item through
 * toCountryItem, and each sort field becomes a column name with its ascending flag, kept in
 * request order.
 */
package mapper

import app.mapper.toCountryItem
import app.model.ProvinceSortField
import app.request.ProvinceRequest
import app.report.ProvincesQuery

fun ProvinceRequest.toQuery(): ProvincesQuery = ProvincesQuery(
    country = country.toCountryItem(),
    fields = fields.map { (field, ascending) ->
        field.toColumn(ascending)
    }
)

fun ProvinceSortField.toColumn(ascending: Boolean): Pair<String, Boolean> = when (this) {
    ProvinceSortField.ID -> "id" to ascending
    ProvinceSortField.NAME -> "name" to ascending
}
