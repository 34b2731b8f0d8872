package mapper

import app.cache.CachedWapLocation
import app.model.WapLocationEntity

/**
 * Maps a [WapLocationEntity] to a [CachedWapLocation] for the cache.
 */
fun WapLocationEntity.toSchedule(): CachedWapLocation = CachedWapLocation(
    locationId = locationId,
    licenseKey = licenseKey,
    locationName = locationName,
    selectedSchedule = selectedSchedule,
    badge = badge,
    siteId = siteId,
    businessId = businessId,
    overridesSelectedSchedule = overridesSelectedSchedule
)
