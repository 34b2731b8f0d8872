package com.weldaza.fma.feature.profile.presentation

import androidx.annotation.ColorInt

/** The account balance at a studio as the wallet shows it. */
data class PaymentCardItem(val studioName: String, val balance: String, @ColorInt val balanceColor: Int)
