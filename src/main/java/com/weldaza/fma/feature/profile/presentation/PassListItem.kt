package com.weldaza.fma.feature.profile.presentation

/** A pass row of the profile, known by its id. */
data class PassListItem(val id: Long)
