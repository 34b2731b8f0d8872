package mapper

import app.model.CountrySortField
import app.request.CountryRequest
import app.report.Report

fun CountryRequest.toReport(): Report = Report(
    fields = fields.map { (field, visible) ->
        field.toReportField(visible)
    }
)

fun CountrySortField.toReportField(visible: Boolean): Pair<String, Boolean> = when (this) {
    CountrySortField.ID -> "id" to visible
    CountrySortField.NAME -> "name" to visible
}
