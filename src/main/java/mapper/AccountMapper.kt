package mapper

import app.model.AccountSortField
import app.request.CatalogRequest
import app.report.AccountReport

fun CatalogRequest.toAccount(): AccountReport = AccountReport(
    expanderGridId = expanderGridId,
    fields = fields.map { (field, visible) ->
        field.toAccountField(visible)
    }
)

fun AccountSortField.toAccountField(visible: Boolean): Pair<String, Boolean> = when (this) {
    AccountSortField.NAME -> "name" to visible
    AccountSortField.TYPE -> "type" to visible
}
