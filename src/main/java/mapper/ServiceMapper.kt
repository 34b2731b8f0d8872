package mapper

import app.mapper.toCountryItem
import app.model.ProvinceSortField
import app.request.ProvinceRequest
import app.report.ServiceReport

fun ProvinceRequest.toService(): ServiceReport = ServiceReport(
    country = country.toCountryItem(),
    fields = fields.map { (field, visible) ->
        field.toServiceField(visible)
    }
)

fun ProvinceSortField.toServiceField(visible: Boolean): Pair<String, Boolean> = when (this) {
    ProvinceSortField.ID -> "id" to visible
    ProvinceSortField.NAME -> "name" to visible
}
