package mapper

import app.cache.CachedStaff
import app.model.StaffEntity

/** Converts a [StaffEntity] to a [CachedStaff] for the cache, tagged with [siteId]. */
fun StaffEntity.toCachedStaff(siteId: String): CachedStaff = CachedStaff(
    staffId = id,
    siteId = siteId,
    firstName = firstName,
    lastName = lastName,
    imageUrl = imageUrl,
    bio = bio,
    isAssistant = isAssistant
)
