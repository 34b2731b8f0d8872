package mapper

import app.cache.CachedWapLocation
import app.model.WapLocationEntity

/**
 * Maps a [WapLocationEntity] to a [CachedWapLocation] for the cache.
 */
fun WapLocationEntity.toCachedWapLocation(): CachedWapLocation = CachedWapLocation(
    id = id,
    name = locationName,
    country = country,
    city = city,
    state = state,
    siteId = siteId,
    locationId = locationId,
    isFavorite = isFavorite
)
