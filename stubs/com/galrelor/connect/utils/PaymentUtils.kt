// Stand-in for the maker's Connect SDK (not served by any registry): its payment helpers.
package com.galrelor.connect.utils

import com.android.volley.Request
import com.android.volley.Response
import com.galrelor.android.api.sales.model.payments.PaymentConfiguration
import com.galrelor.android.api.sales.model.payments.PaymentMethod
import dataservice.ConnectRequests
import java.math.BigDecimal

/**
 * The Connect SDK's payment helpers: a site's payment configuration (the ways of paying that it takes), and the
 * rules that split a cart over payment methods: which go first, which are of a type, what they add up to.
 */
object PaymentUtils {

    const val TYPE_CREDIT_CARD = "CreditCard"

    @JvmStatic
    fun getPaymentConfiguration(
        siteId: Int,
        listener: Response.Listener<PaymentConfiguration>,
        errorListener: Response.ErrorListener,
    ): Request<PaymentConfiguration> = ConnectRequests.send(
        Request.Method.GET, "rest/sale/site/$siteId/paymentconfiguration", PaymentConfiguration::class.java,
        listener, errorListener,
    )

    /** The payment methods of [type] (case-insensitive). */
    @JvmStatic
    fun filterByType(methods: Collection<PaymentMethod>, type: String): List<PaymentMethod> =
        methods.filter { it.type.equals(type, ignoreCase = true) }

    /** The sum of the [amounts] of the methods of [type] (all when null), or of the other methods when [excludeType]. */
    @JvmStatic
    fun sumBalances(amounts: Map<PaymentMethod, BigDecimal?>, type: String?, excludeType: Boolean): BigDecimal =
        amounts.filterKeys { type == null || it.type.equals(type, ignoreCase = true) != excludeType }
            .values.fold(BigDecimal.ZERO) { sum, amount -> sum + (amount ?: BigDecimal.ZERO) }

    enum class PaymentSort : Comparator<PaymentMethod> {
        /** The member's account credit is used first, then gift cards, then the other methods. */
        PRIORITY {
            override fun compare(first: PaymentMethod, second: PaymentMethod): Int =
                priority(first).compareTo(priority(second))
        };

        protected fun priority(method: PaymentMethod): Int =
            PRIORITY_TYPES.indexOfFirst { it.equals(method.type, ignoreCase = true) }.let { if (it < 0) PRIORITY_TYPES.size else it }
    }

    private val PRIORITY_TYPES = listOf("Account", "GiftCard")
}
