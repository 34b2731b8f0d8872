/*
 * Derives a display name from a StaffEntity and copies its fields onto a domain Staff.
 */
package com.weldaza.fma.feature.profile.presentation.mapper

import com.galrelor.domain.Staff
import app.model.StaffEntity

internal fun StaffEntity.toFullName(): String = when {
    // Blank halves are dropped so no stray space remains. For example, first "Ann" with a blank
    // last name gives "Ann".
    firstName.isBlank() && lastName.isBlank() -> ""
    lastName.isBlank() -> firstName
    firstName.isBlank() -> lastName
    else -> "$firstName $lastName"
}

internal fun StaffEntity.toStaff(): Staff = Staff().also {
    it.id = id
    it.firstName = firstName
    it.lastName = lastName
    it.imageUrl = imageUrl
    it.bio = bio
}
