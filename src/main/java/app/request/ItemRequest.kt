package app.request

import app.model.PaymentMethodSortField

/**
 * Request for the payment methods of a site
 */
data class ItemRequest(
    val item: Int,
    val count: Int = 0,
    val fields: List<Pair<PaymentMethodSortField, Boolean>> = emptyList()
)
