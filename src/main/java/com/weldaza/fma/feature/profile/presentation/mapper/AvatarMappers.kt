/*
 * Maps a StaffEntity to an AvatarState. When the computed fullName is the literal "N/A N/A", the
 * caller's empty-name text and colour are used.
 */
package com.weldaza.fma.feature.profile.presentation.mapper

import androidx.annotation.ColorInt
import com.weldaza.fma.feature.profile.presentation.AvatarState
import app.model.StaffEntity
import extensions.fullName

internal fun StaffEntity.toAvatarState(
    emptyFullName: String,
    @ColorInt emptyColor: Int,
    @ColorInt color: Int,
): AvatarState {
    // A placeholder full name falls back to the empty-name state without an image
    return if (fullName == "N/A N/A") {
        AvatarState(
            fullName = emptyFullName,
            color = emptyColor,
            imageUrl = null,
        )
    } else {
        // Any other name keeps the entity's own imageUrl and the caller's normal colour, even if
        // that name is empty.
        AvatarState(
            fullName = fullName,
            color = color,
            imageUrl = imageUrl,
        )
    }
}
