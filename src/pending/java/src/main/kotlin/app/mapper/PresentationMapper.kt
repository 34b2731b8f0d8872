package app.mapper

import app.model.SaleItemEntity
import com.weldaza.fma.feature.profile.presentation.PaymentState

fun SaleItemEntity.toPresentation(): PaymentState.Purchase {
    return PaymentState.Purchase(
        id = itemId,
        orderDate = saleDate,
        amount = purchaseAmount
    )
}
