package com.weldaza.fma.feature.profile.presentation

import androidx.annotation.DrawableRes

/** A card of the wallet as its row shows it. */
data class CardItem(
    @DrawableRes val cardIcon: Int,
    val label: String,
    val lastDigits: String,
    val balance: String,
    val card: String,
    val expiration: String,
    val isExpired: Boolean,
    val isAutoCharge: Boolean,
)
