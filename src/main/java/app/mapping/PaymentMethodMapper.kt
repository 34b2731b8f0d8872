/*
 * Turns payment methods into PaymentMethod2 variants by dispatching on the type string. Gift
 * cards, accounts and credit cards each get their own variant, and credit cards split into
 * subscriber and connect cards by a SourceType entry in the secure payment template. Every
 * variant's uniqueIdentifier comes from paymentMethodKey, and unknown types map to
 * PaymentMethod2.Unknown.
 */
package app.mapping

import app.model.PaymentMethod2
import com.galrelor.android.api.sales.model.payments.PaymentMethod
import java.math.BigDecimal

object PaymentMethodMapper {
    /**
     * Builds a per-type key. Every account gets the same key "account". A credit card joins its
     * last four digits, card type and expiry in epoch milliseconds, and a card with no expiry ends
     * in "_null". A gift card joins its subscriber and external ID. Other types use their token.
     */
    fun PaymentMethod.paymentMethodKey(): String = when (type) {
        ACCOUNT_TYPE -> ACCOUNT_TYPE.lowercase()
        TYPE_CREDIT_CARD -> "${cardLastFour}_${cardType}_${expirationDate?.toInstant()?.toEpochMilli()}"
        TYPE_GIFT_CARD -> "${subscriberId}_$externalId"
        else -> this.token
    }

    /**
     * A credit card counts as a subscriber card only when the template's SourceType value equals
     * "Subscriber". Any other result sends it to toConnectCreditCard.
     */
    fun PaymentMethod.isSubscriberCreditCard() =
        type == TYPE_CREDIT_CARD && getValueFromSecurePaymentTemplate(SOURCE_TYPE) == SOURCE_SUBSCRIBER_TYPE


    fun PaymentMethod.toPaymentMethod(): PaymentMethod2 {
        return when (this.type) {
            TYPE_GIFT_CARD -> this.toGiftCards()
            TYPE_CREDIT_CARD -> this.toCreditCard()
            ACCOUNT_TYPE -> this.toAccount()
            else -> PaymentMethod2.Unknown
        }
    }

    private fun PaymentMethod.toGiftCards(): PaymentMethod2.GiftCard {
        return PaymentMethod2.GiftCard(
            uniqueIdentifier = this.paymentMethodKey(),
            balance = this.balance ?: BigDecimal.ZERO,
            giftCardId = this.externalId ?: "",
            studioId = this.subscriberId
        )
    }

    private fun PaymentMethod.toAccount(): PaymentMethod2.Account {
        return PaymentMethod2.Account(
            uniqueIdentifier = this.paymentMethodKey(),
            balance = this.balance ?: BigDecimal.ZERO,
            studioId = this.subscriberId,
            studioName = this.subscriberName
        )
    }

     private fun PaymentMethod.toCreditCard(): PaymentMethod2 {

        return if (this.isSubscriberCreditCard()) {
            this.toSubscriberCreditCard()
        } else {
            this.toConnectCreditCard()
        }

    }

    private fun PaymentMethod.toSubscriberCreditCard(): PaymentMethod2.SubscriberCreditCard = PaymentMethod2.SubscriberCreditCard(
        uniqueIdentifier = this.paymentMethodKey(),
        type = this.getCardType(true),
            lastFour = this.cardLastFour,
            expirationDate = this.expirationDate,
            studioId = this.subscriberId,
            studioName = this.subscriberName
    )

    private fun PaymentMethod.toConnectCreditCard(): PaymentMethod2.ConnectCreditCard = PaymentMethod2.ConnectCreditCard(
        uniqueIdentifier = this.paymentMethodKey(),
        billingInfoId = this.billingInfoItemId,
            type = this.getCardType(true),
            lastFour = this.cardLastFour,
            expirationDate = this.expirationDate,
            studioId = this.subscriberId,
    )


    private const val TYPE_CREDIT_CARD = "CreditCard"

    private const val TYPE_GIFT_CARD = "GiftCard"

    private const val ACCOUNT_TYPE = "Account"

    private const val SOURCE_TYPE = "SourceType"

    private const val SOURCE_SUBSCRIBER_TYPE = "Subscriber"


}
