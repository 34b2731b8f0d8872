/*
 * Builds the service-categories query from a request. The expander grid id is copied, and each
 * name or type sort field becomes its column with the caller's direction, in request order.
 */
package mapper

import app.model.ServiceCategorySortField
import app.request.ServiceCategoriesRequest
import app.report.ServiceCategoriesQuery

fun ServiceCategoriesRequest.toQuery(): ServiceCategoriesQuery = ServiceCategoriesQuery(
    expanderGridId = expanderGridId,
    fields = fields.map { (field, ascending) ->
        field.toColumn(ascending)
    }
)

fun ServiceCategorySortField.toColumn(ascending: Boolean): Pair<String, Boolean> = when (this) {
    ServiceCategorySortField.NAME -> "name" to ascending
    ServiceCategorySortField.TYPE -> "type" to ascending
}
