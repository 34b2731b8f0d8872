// Stand-in for the maker's Connect SDK (not served by any registry): a sales payments model type.
package com.galrelor.android.api.sales.model.payments

/**
 * The ways of paying that a site takes; [assignBillingInfoItemIds] links each to the user's stored card.
 */
class PaymentConfiguration(paymentMethods: List<PaymentMethod> = emptyList()) {

    var paymentMethods: List<PaymentMethod> = paymentMethods
        private set

    /** Gives each payment method the id of the billing info item of the same card (type and last four digits). */
    fun assignBillingInfoItemIds(items: Array<BillingInfoItem>) {
        paymentMethods = paymentMethods.map { method ->
            items.firstOrNull { it.cardType == method.cardType && it.lastFour == method.cardLastFour }
                ?.let { method.copy(billingInfoItemId = it.id) } ?: method
        }
    }
}
