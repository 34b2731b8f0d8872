package com.weldaza.fma.core.data.remote

import com.galrelor.domain.UserSite

/**
 * Remote API for user site information.
 */
interface UserSiteRemoteSource {
    suspend fun getUserSites(): List<UserSite>
    /**
     * Returns nothing, so a failed removal can only surface as a thrown exception.
     */
    suspend fun removeUserSite(siteId: Long, clientId: Long)
}
