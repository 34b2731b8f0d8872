package mapper

import app.cache.PaymentMethodEntity
import app.format.DateFormatter
import app.model.PaymentMethod2

/**
 * Maps a [PaymentMethod2] domain model to a [PaymentMethodEntity] cache entity.
 *
 * The category is taken from the variant; fields a variant lacks are stored as empty
 * strings or 0. Any other variant maps to null.
 */
fun PaymentMethod2.toTransaction(): PaymentMethodEntity? = when (this) {
    is PaymentMethod2.Account -> PaymentMethodEntity(
        paymentMethodId = uniqueIdentifier,
        pmId = 0,
        category = "Account",
        brand = "",
        number = "",
        expiry = "",
        giftCardId = "",
        balance = balance.toPlainString(),
        siteId = siteId,
        locationName = locationName
    )
    is PaymentMethod2.SubscriberCreditCard -> PaymentMethodEntity(
        paymentMethodId = uniqueIdentifier,
        pmId = 0,
        category = "CreditCard",
        brand = brand,
        number = number,
        expiry = DateFormatter.getInstance("yyyy-MM").format(expirationDate),
        giftCardId = "",
        balance = "",
        siteId = siteId,
        locationName = locationName
    )
    is PaymentMethod2.ConnectCreditCard -> PaymentMethodEntity(
        paymentMethodId = uniqueIdentifier,
        pmId = pmId,
        category = "CreditCard",
        brand = brand,
        number = number,
        expiry = DateFormatter.getInstance("yyyy-MM").format(expirationDate),
        giftCardId = "",
        balance = "",
        siteId = siteId,
        locationName = ""
    )
    is PaymentMethod2.GiftCard -> PaymentMethodEntity(
        paymentMethodId = uniqueIdentifier,
        pmId = 0,
        category = "GiftCard",
        brand = "",
        number = "",
        expiry = "",
        giftCardId = giftCardId,
        balance = balance.toPlainString(),
        siteId = siteId,
        locationName = ""
    )
    else -> null
}
