package app.mapper

import app.cache.CachedWapLocation
import app.cache.LocationInfoWithSettings
import app.model.PromoGroup2
import app.model.WapLocationEntity
import app.model.WapLocationInfoEntity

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

fun LocationInfoWithSettings.toClient(): WapLocationInfoEntity {
    return WapLocationInfoEntity(
        id = locationInfo.id,
        siteId = locationInfo.siteId,
        locationId = locationInfo.locationId,
        contactInfo = locationInfo.toStudio(socialLinks),
        settings = locationInfo.settings.toClassInfo(),
        fitmetrixInfo = locationInfo.toWebsite(),
        promos = promoGroups.map { PromoGroup2(it.promoGroupId, it.promoGroupName) },
    )
}
