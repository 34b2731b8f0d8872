/*
 * Copies a purchase history request's page, sort, query, limit, category and filter values
 * unchanged into sale item parameters.
 */
package app.mapping

import params.SaleItemsParams
import app.request.PurchaseHistoryRequest

fun PurchaseHistoryRequest.toDetail() =
    SaleItemsParams(
        page = page,
        sort = sort,
        q = q,
        limit = limit,
        category = category,
        filter = filter
    )
