package com.weldaza.fma.feature.profile.domain.interactor

import com.weldaza.fma.core.data.cache.UserSiteDao
import kotlinx.coroutines.flow.first

/** The sites the signed-in member is a client of, as cached at sign-in. */
class GetUserSiteIds(private val userSiteDao: UserSiteDao) {
    suspend operator fun invoke(): List<Long> = userSiteDao.observeUserSites().first().map { it.siteId.toLong() }
}
