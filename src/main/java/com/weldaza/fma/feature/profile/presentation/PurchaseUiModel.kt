package com.weldaza.fma.feature.profile.presentation

/** A purchase as its row shows it. */
data class PurchaseUiModel(val name: String, val date: String, val price: String)
