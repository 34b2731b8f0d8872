package payments

/** The wallet's payment methods, loaded anew from the back end when [forceRefresh]. */
data class PaymentMethodsRequest(val forceRefresh: Boolean)
