/*
 * Converts PaymentMethod2 variants into wallet rows: accounts into PaymentCardItem, and credit
 * cards or gift cards into CardItem. Each function accepts only certain variants and throws
 * IllegalStateException for any other, so callers choose the function by variant. A card's brand
 * string selects both its icon and its label.
 */
package com.weldaza.fma.feature.profile.presentation.mapper

import android.content.Context
import app.model.PaymentMethod2
import app.format.DateFormatter
import com.weldaza.fma.core.functional.isNegative
import com.weldaza.fma.feature.profile.CurrencyFormatter
import com.weldaza.fma.feature.profile.presentation.CardItem
import com.weldaza.fma.feature.profile.presentation.PaymentCardItem
import com.weldaza.ohmsantihyogasingapore.R
import theme.ThemeUtils
import util.DateUtils
import java.util.Date
import java.util.Locale

internal fun PaymentMethod2.toPaymentCardItem(context: Context): PaymentCardItem {
    if (this !is PaymentMethod2.Account) { throw IllegalStateException("Incorrect card type") }
    // A negative balance uses the theme's error text color, and any other balance, zero included,
    // uses the primary text color.
    return PaymentCardItem(
        studioName = studioName,
        balance = CurrencyFormatter.format(balance),
        balanceColor = ThemeUtils.resolveColor(
            context,
            if (balance.isNegative) {
                R.attr.errorTextColor
            } else {
                R.attr.primaryTextColor
            }
        )
    )
}

internal fun PaymentMethod2.toCardItem(context: Context): CardItem {
    val type: String
    val expirationDate: Date
    val lastFour: String
    val studioName: String

    // Subscriber cards keep their studio name and are marked auto-charge. Connect cards get an
    // empty studio name and are not auto-charge, and any other variant throws.
    val isSubscriberCreditCard = this is PaymentMethod2.SubscriberCreditCard
    if (isSubscriberCreditCard) {
        val subscriberCreditCard = this as PaymentMethod2.SubscriberCreditCard
        type = subscriberCreditCard.type
        expirationDate = subscriberCreditCard.expirationDate
        lastFour = subscriberCreditCard.lastFour
        studioName = subscriberCreditCard.studioName
    } else { // ConnectCreditCard
        if (this !is PaymentMethod2.ConnectCreditCard) {
            throw IllegalStateException("Incorrect card type")
        }
        type = this.type
        expirationDate = this.expirationDate
        lastFour = this.lastFour
        studioName = ""
    }

    // The type must match these strings exactly, case included, so VISA or Amex falls through to
    // the generic icon and label.
    val cardIconId = when (type) {
        "MasterCard" -> R.drawable.ic_credit_card_mastercard
        "Visa" -> R.drawable.ic_credit_card_visa
        "AmericanExpress" -> R.drawable.ic_credit_card_amex
        "Discover" -> R.drawable.ic_credit_card_discover
        else -> R.drawable.ic_credit_card_generic
    }
    val cardTypeId = when (type) {
        "MasterCard" -> R.string.profile_wallet_credit_card_label_mastercard
        "Visa" -> R.string.profile_wallet_credit_card_label_visa
        "AmericanExpress" -> R.string.profile_wallet_credit_card_label_amex
        "Discover" -> R.string.profile_wallet_credit_card_label_discover
        else -> R.string.profile_wallet_credit_card_label_generic
    }

    // The month without padding and the four-digit year are formatted with the fixed Locale.US
    // rather than the device locale, then passed to DateUtils.isSameDate. Its result is used as
    // the expired flag, for example "3" and "2027".
    val expiredDate = with(Locale.US) {
        val currentMonth = DateFormatter.ofPattern("M", this)
            .format(expirationDate)
        val currentYear = DateFormatter.ofPattern("yyyy", this)
            .format(expirationDate)
        DateUtils.isSameDate(currentMonth, currentYear)
    }

    // The shown date, such as 03/2027, follows the device locale, and the expired flag picks the
    // template that wraps it.
    val normalizedExpirationDate = DateFormatter.ofPattern("MM/yyyy", Locale.getDefault())
        .format(expirationDate)
    val expirationDateStringId = if (expiredDate) {
        R.string.profile_wallet_credit_card_expiration_date_expired
    } else {
        R.string.profile_wallet_credit_card_expiration_date_future
    }

    return CardItem(
        cardIcon = cardIconId,
        label = context.getString(cardTypeId),
        lastDigits = lastFour,
        balance = "",
        card = studioName,
        expiration = context.getString(expirationDateStringId, normalizedExpirationDate),
        isExpired = expiredDate,
        isAutoCharge = isSubscriberCreditCard
    )
}

/**
 * Gift cards show a balance and an id prefixed with #, such as #1234, with no digits or
 * expiration, and are never expired or auto-charge.
 */
internal fun PaymentMethod2.toGiftCardItem(context: Context): CardItem {
    if (this !is PaymentMethod2.GiftCard) { throw IllegalStateException("Incorrect card type") }
    return CardItem(
        cardIcon = R.drawable.ic_gift_card,
        label = context.getString(R.string.profile_wallet_gift_card_label),
        lastDigits = "",
        balance = CurrencyFormatter.format(balance),
        card = "#$giftCardId",
        expiration = "",
        isExpired = false,
        isAutoCharge = false
    )
}
