/*
 * Copies a cached staff row into a StaffEntity, with staffId becoming id.
 */
package app.mapper

import app.cache.CachedStaff
import app.model.StaffEntity

fun CachedStaff.toStaff(): StaffEntity {
    return StaffEntity(
        id = staffId,
        firstName = firstName,
        lastName = lastName,
        imageUrl = imageUrl,
        bio = bio,
        isAssistant = isAssistant,
    )
}
