/*
 * Caches the user's sites: site models are mapped to cached rows and upserted, and
 * observeUserSites emits the whole user_site table again each time Room sees it change.
 */
package com.weldaza.fma.core.data.cache

import androidx.room.Dao
import androidx.room.Query
import app.cache.CachedUserSite
import kotlinx.coroutines.flow.Flow
import mapper.toCachedUserSite
import app.model.UserSiteEntity

@Dao
abstract class UserSiteDao : BaseDao<CachedUserSite>() {
    suspend fun saveUserSites(list: List<UserSiteEntity>) {
        val sites = list.map { it.toCachedUserSite() }
        upsertAll(sites)
    }

    @Query("SELECT * FROM user_site")
    abstract fun observeUserSites(): Flow<List<CachedUserSite>>

    companion object
}
