package com.weldaza.fma.feature.profile.domain.interactor

import app.cache.CachedUserSite
import com.weldaza.fma.core.data.cache.UserSiteDao
import kotlinx.coroutines.flow.first

/**
 * The signed-in user's site, as cached at sign-in (the first of the user's sites): where the user's client
 * profile, its required fields and its options are read and saved.
 */
class LocationInfo(private val userSiteDao: UserSiteDao) {
    suspend operator fun invoke(): CachedUserSite? = userSiteDao.observeUserSites().first().firstOrNull()
}
