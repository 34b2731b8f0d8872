// Stand-in for the maker's Connect SDK (not served by any registry): a sales point-of-sale model type.
package com.galrelor.android.api.sales.model.pos

/**
 * A credit card to store as a payment method; the app stores none through the sales API.
 */
class ConnectCreditCardPaymentAddRequest
