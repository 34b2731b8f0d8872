/*
 * Builds the gender-options report query from an availability request. The count is copied, and
 * each sort field becomes its column with the same ascending flag.
 */
package mapper

import app.model.GenderOptionSortField
import app.request.AvailabilityRequest
import app.report.GenderOptionsQuery

fun AvailabilityRequest.toQuery(): GenderOptionsQuery = GenderOptionsQuery(
    count = count,
    fields = fields.map { (field, ascending) ->
        field.toColumn(ascending)
    }
)

fun GenderOptionSortField.toColumn(ascending: Boolean): Pair<String, Boolean> = when (this) {
    GenderOptionSortField.ID -> "id" to ascending
    // NAME sorts on the gender_option_name column, not a plain name column.
    GenderOptionSortField.NAME -> "gender_option_name" to ascending
}
