/*
 * Produces user names in two forms: space-joined trimmed names, and a sanitized form that joins
 * both names after nameWithHyphens. toSummary bundles both with the avatar URL.
 */
package com.weldaza.fma.feature.profile.presentation.mapper

import com.weldaza.fma.feature.profile.presentation.UserSummary
import com.galrelor.domain.User
import app.model.UserEntity
import util.nameWithHyphens

internal fun User?.toDisplayName(): String {
    // A null user or null name parts give an empty string, because the outer trim removes the lone
    // space.
    return "${this?.firstname?.trim().orEmpty()} ${this?.lastname?.trim().orEmpty()}".trim()
}

internal fun UserEntity.toTrimmedFullName(): String {
    return "${firstName.trim()} ${lastName.trim()}".trim()
}

internal fun UserEntity.toSanitizedFullName(): String {
    // No separator is placed between the two sanitized parts.
    return "${firstName.trim().nameWithHyphens()}${lastName.trim().nameWithHyphens()}"
}

internal fun UserEntity.toSummary(): UserSummary {
    return UserSummary(
        fullNameSanitized = toSanitizedFullName(),
        fullName = toTrimmedFullName(),
        avatarUrl = profileImageUrl,
    )
}
