package mapper

import app.model.ServiceCategorySortField
import app.request.ServiceCategoriesRequest
import app.report.AccountReport

fun ServiceCategoriesRequest.toAccount(): AccountReport = AccountReport(
    expanderGridId = expanderGridId,
    fields = fields.map { (field, visible) ->
        field.toAccountField(visible)
    }
)

fun ServiceCategorySortField.toAccountField(visible: Boolean): Pair<String, Boolean> = when (this) {
    ServiceCategorySortField.NAME -> "name" to visible
    ServiceCategorySortField.TYPE -> "type" to visible
}
