/*
 * Builds the unavailable-passes row from string resources, offering a labelled buy action only
 * when canBuy is true and no action otherwise. The PassesUnavailable receiver itself contributes
 * no data to the result.
 */
package com.weldaza.fma.feature.profile.presentation.mapper

import android.content.Context
import com.weldaza.fma.feature.profile.presentation.PassState
import com.weldaza.fma.feature.profile.presentation.RowAction
import com.weldaza.fma.feature.profile.presentation.UnavailablePassState
import com.weldaza.ohmsantihyogasingapore.R

internal fun PassState.PassesUnavailable.toUnavailablePassState(
    canBuy: Boolean,
    context: Context,
) = UnavailablePassState(
    title = context.getString(R.string.passes_unavailable_title),
    description = context.getString(R.string.passes_unavailable_message),
    action = if (canBuy) {
        RowAction.LabeledAction(context.getString(R.string.buy))
    } else {
        RowAction.NoAction
    }
)
