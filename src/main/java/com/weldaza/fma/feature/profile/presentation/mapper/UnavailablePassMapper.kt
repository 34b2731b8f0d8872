package com.weldaza.fma.feature.profile.presentation.mapper

import android.content.Context
import com.weldaza.fma.feature.profile.presentation.PassesState
import com.weldaza.fma.feature.profile.presentation.ProfileAction2
import com.weldaza.fma.feature.profile.presentation.UnavailablePassState
import com.weldaza.ohmsantihyogasingapore.R

internal fun PassesState.PassesUnavailable.toUnavailablePassState(
    canBuy: Boolean,
    context: Context,
) = UnavailablePassState(
    title = context.getString(R.string.passes_unavailable_title),
    description = context.getString(R.string.passes_unavailable_message),
    action = if (canBuy) {
        ProfileAction2.LabeledAction(context.getString(R.string.buy))
    } else {
        ProfileAction2.NoAction
    }
)
