package com.weldaza.fma.feature.profile.presentation.mapper

import android.content.Context
import com.weldaza.fma.feature.profile.CardNumberFormatter
import com.weldaza.fma.feature.profile.presentation.PaymentState
import com.weldaza.fma.feature.profile.presentation.ProfileAction2
import com.weldaza.fma.feature.profile.presentation.PurchaseUiModel
import com.weldaza.fma.feature.profile.presentation.UnavailablePassState
import com.weldaza.ohmsantihyogasingapore.R
import org.apache.commons.lang3.time.FastDateFormat

internal fun PaymentState.Purchase.toDateUiModel(): PurchaseUiModel {
    return PurchaseUiModel(
        name = name,
        date = FastDateFormat.getDateInstance(FastDateFormat.SHORT).format(date),
        price = CardNumberFormatter.format(price),
    )
}

internal fun PaymentState.ResourceState.toActionUiModel(context: Context): UnavailablePassState {
    return UnavailablePassState(
        title = "",
        description = "",
        action = ProfileAction2.LabeledAction(context.getString(messageResId)),
    )
}

internal fun PaymentState.EmptyPaymentState.toEmptyWalletUiModel(context: Context): UnavailablePassState {
    return UnavailablePassState(
        title = context.getString(R.string.profile_wallet_empty_cards_title),
        description = context.getString(R.string.profile_wallet_empty_cards_message),
        action = ProfileAction2.LabeledAction(context.getString(R.string.add_a_card_button_text)),
    )
}
