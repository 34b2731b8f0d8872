/*
 * Models the kinds of payment method as a closed hierarchy, so a when over PaymentMethod2 can
 * cover every case without an else branch. Each subclass passes its uniqueIdentifier and studioId
 * to the base constructor, which keeps neither as a property, so callers read them from the
 * subclass.
 */
package app.model

import java.math.BigDecimal
import java.util.Date

sealed class PaymentMethod2(uniqueIdentifier: String, studioId: Int) {

    /**
     * Every field has a default, so Account() builds a zero-balance account with identifier
     * "Account" and studio 0.
     */
    data class Account(
        val uniqueIdentifier: String = "Account",
        val balance: BigDecimal = BigDecimal.ZERO,
        val studioId: Int = 0,
        val studioName: String = ""
    ) : PaymentMethod2(uniqueIdentifier, studioId)

    data class ConnectCreditCard(
        val uniqueIdentifier: String,
        val billingInfoId: Long,
        val type: String,
        val lastFour: String,
        val expirationDate: Date,
        val studioId: Int
    ) : PaymentMethod2(uniqueIdentifier, studioId)

    data class SubscriberCreditCard(
        val uniqueIdentifier: String,
        val type: String,
        val lastFour: String,
        val expirationDate: Date,
        val studioId: Int,
        val studioName: String
    ) : PaymentMethod2(uniqueIdentifier, studioId)

    data class GiftCard(
        val uniqueIdentifier: String,
        val balance: BigDecimal,
        val giftCardId: String,
        val studioId: Int
    ) : PaymentMethod2(uniqueIdentifier, studioId)

    /**
     * Singleton fallback with the fixed identifier "unknown" and studio 0.
     */
    object Unknown : PaymentMethod2("unknown", 0)

    /**
     * This empty companion lets extension functions be declared on PaymentMethod2 itself.
     */
    companion object

}
