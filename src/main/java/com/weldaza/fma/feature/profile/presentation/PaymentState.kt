/*
 * Models the entries of a payment section: a stored payment method, a past purchase, a prompt
 * backed by a string resource, or an empty state.
 */
package com.weldaza.fma.feature.profile.presentation

import app.model.PaymentMethod2
import com.weldaza.ohmsantihyogasingapore.R
import java.math.BigDecimal
import java.util.Date

sealed class PaymentState {
    data class PaymentMethodState(val paymentMethodEntity: PaymentMethod2) : PaymentState()

    data class Purchase(val name: String, val date: Date, val price: BigDecimal) : PaymentState()

    /**
     * Each subclass carries a fixed string resource id for its text.
     */
    sealed class ResourceState(val messageResId: Int) : PaymentState() {

        object AddCardButtonState : ResourceState(R.string.add_a_card_button_text)
    }

    object EmptyPaymentState : PaymentState()

}
