package com.weldaza.fma.feature.profile.presentation

/** Whether the passes tab offers to buy. */
data class ToggleState(val isSubscribed: Boolean)
