// Stand-in for the maker's Connect SDK (not served by any registry): a sales payments model type.
package com.galrelor.android.api.sales.model.payments

import java.math.BigDecimal

/**
 * A payment applied to a cart: the payment method and the amount of the cart it consumes.
 */
data class CartPaymentItem(
    val paymentMethod: PaymentMethod,
    val consumption: Consumption?,
) {
    data class Consumption(val amount: BigDecimal)
}
