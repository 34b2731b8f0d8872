/*
 * Converts payment methods between the domain variants and one flat cache row, and back again. On
 * the way out, paymentType records the category, and only ConnectCreditCard writes a billingInfoId
 * other than 0; on the way back, toPaymentMethod uses those two fields to pick the variant.
 * Balances are stored as plain decimal text and card expirations as year-month text, while fields
 * a variant lacks are left blank.
 */
package mapper

import app.cache.PaymentMethodEntity
import app.format.DateFormatter
import app.model.PaymentMethod2
import java.math.BigDecimal

/**
 * Maps a [PaymentMethod2] domain model to a [PaymentMethodEntity] cache entity.
 *
 * The category is taken from the variant; fields a variant lacks are stored as empty
 * strings or 0. Any other variant maps to null.
 */
fun PaymentMethod2.toPaymentMethodEntity(): PaymentMethodEntity? = when (this) {
    is PaymentMethod2.Account -> PaymentMethodEntity(
        paymentMethodId = uniqueIdentifier,
        billingInfoId = 0,
        paymentType = "Account",
        creditCardType = "",
        creditCardLastFourDigits = "",
        expirationDate = "",
        giftCardId = "",
        balance = balance.toPlainString(),
        siteId = studioId,
        siteName = studioName
    )
    is PaymentMethod2.SubscriberCreditCard -> PaymentMethodEntity(
        paymentMethodId = uniqueIdentifier,
        billingInfoId = 0,
        paymentType = "CreditCard",
        creditCardType = type,
        creditCardLastFourDigits = lastFour,
        expirationDate = DateFormatter.getInstance("yyyy-MM").format(expirationDate),
        giftCardId = "",
        balance = "",
        siteId = studioId,
        siteName = studioName
    )
    is PaymentMethod2.ConnectCreditCard -> PaymentMethodEntity(
        paymentMethodId = uniqueIdentifier,
        billingInfoId = billingInfoId,
        paymentType = "CreditCard",
        creditCardType = type,
        creditCardLastFourDigits = lastFour,
        expirationDate = DateFormatter.getInstance("yyyy-MM").format(expirationDate),
        giftCardId = "",
        balance = "",
        siteId = studioId,
        siteName = ""
    )
    is PaymentMethod2.GiftCard -> PaymentMethodEntity(
        paymentMethodId = uniqueIdentifier,
        billingInfoId = 0,
        paymentType = "GiftCard",
        creditCardType = "",
        creditCardLastFourDigits = "",
        expirationDate = "",
        giftCardId = giftCardId,
        balance = balance.toPlainString(),
        siteId = studioId,
        siteName = ""
    )
    else -> null
}

/** Maps a cached [PaymentMethodEntity] back to its [PaymentMethod2] variant (the reverse of [toPaymentMethodEntity]). */
fun PaymentMethodEntity.toPaymentMethod(): PaymentMethod2 {
    // The expiration text is read with the same year-month pattern that toPaymentMethodEntity
    // writes, so the two patterns must change together; only the card branches use the result.
    val expiration = DateFormatter.getInstance("yyyy-MM").parse(expirationDate)
    // Branch order matters because category text is checked first, so card rows are told apart
    // only by billingInfoId: a ConnectCreditCard stored with billingInfoId 0 comes back as
    // SubscriberCreditCard.
    return when {
        // Blank or non-numeric balance text falls back to zero instead of failing, so "" becomes
        // BigDecimal.ZERO, while "12.50" parses to 12.50.
        paymentType == "Account" -> PaymentMethod2.Account(paymentMethodId, balance.toBigDecimalOrNull() ?: BigDecimal.ZERO, siteId, siteName)
        paymentType == "GiftCard" -> PaymentMethod2.GiftCard(paymentMethodId, balance.toBigDecimalOrNull() ?: BigDecimal.ZERO, giftCardId, siteId)
        billingInfoId != 0L -> PaymentMethod2.ConnectCreditCard(paymentMethodId, billingInfoId, creditCardType, creditCardLastFourDigits, expiration, siteId)
        else -> PaymentMethod2.SubscriberCreditCard(paymentMethodId, creditCardType, creditCardLastFourDigits, expiration, siteId, siteName)
    }
}
