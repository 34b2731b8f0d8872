/*
 * Copies a UserSite's ids and name, field for field, into a UserSiteEntity.
 */
package app.mapper

import app.model.UserSiteEntity
import com.galrelor.domain.UserSite

fun UserSite.toSiteModel() = UserSiteEntity(
    id = id,
    siteId = siteId,
    siteName = siteName,
    siteClientId = siteClientId
)
