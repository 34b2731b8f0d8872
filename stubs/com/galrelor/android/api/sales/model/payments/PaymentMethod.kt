// Stand-in for the maker's Connect SDK (not served by any registry): a sales payments model type.
package com.galrelor.android.api.sales.model.payments

import com.galrelor.connect.utils.PaymentUtils
import java.io.Serializable
import java.math.BigDecimal
import java.util.Date

/**
 * A way of paying a subscriber holds for a client (account, credit card, gift card), as the sales API returns it;
 * an exchange card is a credit card that is not charged as the selected card.
 */
data class PaymentMethod(
    val type: String? = null,
    val token: String = "",
    val cardType: String = "",
    val cardLastFour: String = "",
    val expirationDate: Date = Date(0),
    val subscriberId: Int = 0,
    val subscriberName: String = "",
    val externalId: String? = null,
    val balance: BigDecimal? = null,
    val billingInfoItemId: Long = 0,
    val securePaymentTemplate: Map<String, String>? = null,
    val isExchangeCard: Boolean = false,
) : Serializable {

    fun isCreditCard(): Boolean = type.equals(PaymentUtils.TYPE_CREDIT_CARD, ignoreCase = true)

    /** The card brand; [normalized] drops its spaces ("American Express" → "AmericanExpress"). */
    fun getCardType(normalized: Boolean): String = if (normalized) cardType.replace(" ", "") else cardType

    fun getValueFromSecurePaymentTemplate(key: String): String? = securePaymentTemplate?.get(key)
}
