/*
 * Copies a cached user-site row into a UserSiteEntity, with userSiteId becoming id.
 */
package app.mapper

import app.cache.CachedUserSite
import app.model.UserSiteEntity

fun CachedUserSite.toUserSite(): UserSiteEntity {
    return UserSiteEntity(
        id = userSiteId,
        siteId = siteId,
        siteName = siteName,
        siteClientId = siteClientId,
    )
}
