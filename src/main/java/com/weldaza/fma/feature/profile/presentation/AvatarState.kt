package com.weldaza.fma.feature.profile.presentation

import androidx.annotation.ColorInt

/** The member's identity as the profile header shows it: name, avatar colour and photo. */
data class AvatarState(val fullName: String, @ColorInt val color: Int, val imageUrl: String?)
