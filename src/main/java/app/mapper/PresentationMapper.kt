/*
 * Turns a sale item into a Purchase payment state, taking the description as the purchase name
 * along with its date and amount.
 */
package app.mapper

import app.model.SaleItemEntity
import com.weldaza.fma.feature.profile.presentation.PaymentState

fun SaleItemEntity.toPresentation(): PaymentState.Purchase {
    return PaymentState.Purchase(
        name = description,
        date = saleDate,
        price = purchaseAmount
    )
}
