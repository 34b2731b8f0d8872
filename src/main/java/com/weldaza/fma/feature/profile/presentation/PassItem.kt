package com.weldaza.fma.feature.profile.presentation

/** An active pass as its row shows it: name, sessions left and expiry. */
data class PassItem(val name: String, val status: String, val subtitle: String)
