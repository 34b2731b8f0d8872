package com.weldaza.fma.feature.profile.presentation

/** A person's name as the profile and review screens show it, with the avatar's URL. */
data class UserSummary(
    val fullNameSanitized: String,
    val fullName: String,
    val avatarUrl: String,
)
