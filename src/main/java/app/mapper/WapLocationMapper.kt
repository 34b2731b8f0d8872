/*
 * Maps cached locations and location info into the app models. The detailed mapping combines the
 * contact, settings and Fitmetrix mappers from the sibling files.
 */
package app.mapper

import app.cache.CachedWapLocation
import app.cache.LocationInfoWithSettings
import app.model.WapPromoGroupEntity
import app.model.WapLocationEntity
import app.model.WapLocationInfoEntity

/**
 * The cached name becomes locationName, and the favourite flag is carried over.
 */
fun CachedWapLocation.toWapLocation(): WapLocationEntity {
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

/**
 * The contact info, settings and Fitmetrix state all come from locationInfo, with social links and
 * promo groups taken from the joined lists. Each promo group keeps only its id and name.
 */
fun LocationInfoWithSettings.toWapLocationInfo(): WapLocationInfoEntity {
    return WapLocationInfoEntity(
        id = locationInfo.id,
        siteId = locationInfo.siteId,
        locationId = locationInfo.locationId,
        contactInfo = locationInfo.toContactInfo(socialLinks),
        settings = locationInfo.settings.toSubscriberSettings(),
        fitmetrixInfo = locationInfo.toFitmetrixInfo(),
        promos = promoGroups.map { WapPromoGroupEntity(it.promoGroupId, it.promoGroupName) },
    )
}
