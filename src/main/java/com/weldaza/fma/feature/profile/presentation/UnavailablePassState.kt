package com.weldaza.fma.feature.profile.presentation

/** A row with a message and an optional action (no passes: buy; no cards: add one). */
data class UnavailablePassState(val title: String, val description: String, val action: RowAction)
