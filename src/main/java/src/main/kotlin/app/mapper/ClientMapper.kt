package app.mapper

import app.cache.CachedWapLocation
import app.model.WapLocationEntity

fun CachedWapLocation.toClient(): WapLocationEntity {
    return WapLocationEntity(
        id = id,
        locationName = name,
        country = country,
        city = city,
        state = state,
        siteId = siteId,
        locationId = locationId,
        isFavorite = isFavorite,
    )
}
