package mapper

import app.model.GenderOptionSortField
import app.request.AvailabilityRequest
import app.report.GenderReport

fun AvailabilityRequest.toGenderReport(): GenderReport = GenderReport(
    count = count,
    fields = fields.map { (field, visible) ->
        field.toGenderField(visible)
    }
)

fun GenderOptionSortField.toGenderField(visible: Boolean): Pair<String, Boolean> = when (this) {
    GenderOptionSortField.ID -> "id" to visible
    GenderOptionSortField.NAME -> "gender_option_name" to visible
}
