// Stand-in for the maker's Connect SDK (not served by any registry): a sales cart model type.
package com.galrelor.android.api.sales.model.pos.cart

import com.galrelor.android.api.sales.model.payments.CartPaymentItem
import java.math.BigDecimal

/**
 * The user's cart at a site, as the sales API returns it: its totals and the payments applied to it.
 */
data class Cart(
    val totals: Totals?,
    val payments: List<CartPaymentItem>?,
) {
    data class Totals(val total: BigDecimal)
}
