/*
 * Converts payment states into display models for the profile screen. A purchase becomes a row
 * with a short date and a formatted price. Resource states and empty-wallet states each become an
 * unavailable-pass entry with a labelled action.
 */
package com.weldaza.fma.feature.profile.presentation.mapper

import android.content.Context
import com.weldaza.fma.feature.profile.CurrencyFormatter
import com.weldaza.fma.feature.profile.presentation.PaymentState
import com.weldaza.fma.feature.profile.presentation.RowAction
import com.weldaza.fma.feature.profile.presentation.PurchaseUiModel
import com.weldaza.fma.feature.profile.presentation.UnavailablePassState
import com.weldaza.ohmsantihyogasingapore.R
import org.apache.commons.lang3.time.FastDateFormat

internal fun PaymentState.Purchase.toDateUiModel(): PurchaseUiModel {
    return PurchaseUiModel(
        name = name,
        date = FastDateFormat.getDateInstance(FastDateFormat.SHORT).format(date),
        price = CurrencyFormatter.format(price),
    )
}

internal fun PaymentState.ResourceState.toActionUiModel(context: Context): UnavailablePassState {
    // Title and description are left blank, so only the action label taken from messageResId
    // carries text.
    return UnavailablePassState(
        title = "",
        description = "",
        action = RowAction.LabeledAction(context.getString(messageResId)),
    )
}

internal fun PaymentState.EmptyPaymentState.toEmptyWalletUiModel(context: Context): UnavailablePassState {
    // All three strings come from fixed resources, so the result depends only on the context, not
    // on fields of the state.
    return UnavailablePassState(
        title = context.getString(R.string.profile_wallet_empty_cards_title),
        description = context.getString(R.string.profile_wallet_empty_cards_message),
        action = RowAction.LabeledAction(context.getString(R.string.add_a_card_button_text)),
    )
}
