package mapper

import app.model.SortBy
import app.request.AvailabilityRequest
import app.report.GenderReport

fun AvailabilityRequest.toGenderReport(): GenderReport = GenderReport(
    count = count,
    fields = fields.map { (field, visible) ->
        field.toGenderField(visible)
    }
)

fun SortBy.toGenderField(visible: Boolean): Pair<String, Boolean> = when (this) {
    SortBy.ID -> "id" to visible
    SortBy.NAME -> "gender_option_name" to visible
}
