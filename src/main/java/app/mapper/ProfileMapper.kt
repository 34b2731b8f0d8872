/*
 * Sets a studio name on payment methods that carry one, and wraps a payment method in presentation
 * state.
 */
package app.mapper

import app.model.PaymentMethod2
import com.weldaza.fma.feature.profile.presentation.PaymentState

/**
 * Other variants are returned unchanged.
 */
fun PaymentMethod2.withName(name: String): PaymentMethod2 {
    return when (this) {
        is PaymentMethod2.Account -> copy(studioName = name)
        is PaymentMethod2.SubscriberCreditCard -> copy(studioName = name)
        else -> this
    }
}

fun PaymentMethod2.toPresentation(): PaymentState {
    return PaymentState.PaymentMethodState(paymentMethodEntity = this)
}
