/*
 * Builds the payment-methods query from an item request: the count is copied and the sort fields
 * are mapped to columns.
 */
package mapper

import app.request.ItemRequest
import app.report.PaymentMethodsQuery

fun ItemRequest.toQuery(): PaymentMethodsQuery = PaymentMethodsQuery(
    count = count,
    fields = fields.map { (field, ascending) ->
        field.toColumn(ascending)
    }
)
