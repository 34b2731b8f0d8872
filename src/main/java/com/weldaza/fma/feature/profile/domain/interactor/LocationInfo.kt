package com.weldaza.fma.feature.profile.domain.interactor

import app.cache.CachedUserSite
import com.weldaza.fma.core.data.cache.UserSiteDao
import com.weldaza.fma.feature.location.domain.interactor.GetSelectedLocation
import kotlinx.coroutines.flow.first

/**
 * The signed-in user's site, as cached at sign-in, that is the chosen gym's site: where the user's client profile,
 * its required fields and its options are read and saved.
 */
class LocationInfo(private val userSiteDao: UserSiteDao, private val getSelectedLocation: GetSelectedLocation) {
    suspend operator fun invoke(): CachedUserSite? {
        val siteId = getSelectedLocation().siteId
        return userSiteDao.observeUserSites().first().firstOrNull { it.siteId.toLong() == siteId }
    }
}
