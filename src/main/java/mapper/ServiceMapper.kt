package mapper

import app.mapper.toCountryItem
import app.model.ClientSortField
import app.request.ProvinceRequest
import app.report.ServiceReport

fun ProvinceRequest.toService(): ServiceReport = ServiceReport(
    country = country.toCountryItem(),
    fields = fields.map { (field, visible) ->
        field.toServiceField(visible)
    }
)

fun ClientSortField.toServiceField(visible: Boolean): Pair<String, Boolean> = when (this) {
    ClientSortField.ID -> "id" to visible
    ClientSortField.NAME -> "name" to visible
}
