package mapper

import app.cache.CachedUserSite
import app.model.UserSiteEntity

/** Maps a [UserSiteEntity] to a [CachedUserSite] for the cache. */
fun UserSiteEntity.toCachedUserSite(): CachedUserSite = CachedUserSite(
    userSiteId = id,
    siteId = siteId,
    siteName = siteName,
    siteClientId = siteClientId
)
