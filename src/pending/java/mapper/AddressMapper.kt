package mapper

import app.cache.CachedUserSite
import app.model.UserSiteEntity

/** Maps a [UserSiteEntity] to a [CachedUserSite] for the cache. */
fun UserSiteEntity.toAddress(): CachedUserSite = CachedUserSite(
    id = id,
    isConsumerClient = isConsumerClient,
    siteName = siteName,
    siteId = siteId
)
