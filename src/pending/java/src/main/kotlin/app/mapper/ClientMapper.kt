package app.mapper

import app.cache.CachedWapLocation
import app.model.WapLocationEntity

fun CachedWapLocation.toClient(): WapLocationEntity {
    return WapLocationEntity(
        id = id,
        name = locationName,
        country = country,
        city = city,
        province = state,
        siteId = siteId,
        locationId = locationId,
        isFavorite = isFavorite,
    )
}
