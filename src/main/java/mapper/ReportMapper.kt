package mapper

import app.model.AppointmentSortField
import app.request.CountryRequest
import app.report.Report

fun CountryRequest.toReport(): Report = Report(
    fields = fields.map { (field, visible) ->
        field.toReportField(visible)
    }
)

fun AppointmentSortField.toReportField(visible: Boolean): Pair<String, Boolean> = when (this) {
    AppointmentSortField.ID -> "id" to visible
    AppointmentSortField.NAME -> "name" to visible
}
