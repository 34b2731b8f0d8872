/*
 * Copies the date range and day count into the purchase-history query, and maps each sort field to
 * its column.
 */
package mapper

import app.request.PurchaseHistoryRequest
import app.report.PurchaseHistoryQuery

fun PurchaseHistoryRequest.toQuery(): PurchaseHistoryQuery = PurchaseHistoryQuery(
    startDate = startDate,
    endDate = endDate,
    days = days,
    fields = fields.map { (field, ascending) ->
        field.toColumn(ascending)
    }
)
