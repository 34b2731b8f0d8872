package com.weldaza.fma.core.data

import app.mapping.MembershipMapper.toMembership
import app.model.PassEntity
import app.repository.LoadState
import app.repository.UserPassesRepository
import app.request.PassesRequest
import com.weldaza.fma.core.data.cache.PassesDao
import com.weldaza.fma.core.data.remote.service.MemberApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import mapper.toQuery
import mapper.toPass

/**
 * The member's passes (active or not, as [PassesRequest.isUnlimited] asks) at the member's sites: a page of them
 * kept in the cache, loaded from the member API; a first page replaces the cached ones, a next page
 * ([PassesRequest.enabled]) is added to them.
 */
class UserPassesRepositoryImpl(
    private val memberApi: MemberApi,
    private val passesDao: PassesDao,
) : UserPassesRepository {

    /**
     * Cached passes are filtered by the query's isUnlimited, fields and session counts.
     */
    override fun getPasses(request: PassesRequest, from: LoadState): Flow<List<PassEntity>> {
        val query = request.toQuery()
        val cached = passesDao.queryPasses(query.isUnlimited, query.fields, query.totalSessions, query.sessionsRemaining)
            .map { passes -> passes.map { it.toPass() } }
        return from.cachedOrLoaded(cached) { skipCache -> getSessionsNetwork(request, skipCache) }
    }

    /**
     * request.enabled marks a next page, whose passes are added to the cache. Otherwise the cached
     * passes with this isUnlimited value are purged and replaced. With skipCache nothing is
     * stored.
     */
    private suspend fun getSessionsNetwork(request: PassesRequest, skipCache: Boolean): List<PassEntity> {
        val passes = memberApi.getPasses(request.session, request.isUnlimited, request.ids)
            .map { it.toMembership(request.isUnlimited) }
        if (!skipCache) {
            if (request.enabled) passesDao.storePasses(passes) else passesDao.purgeAndStoreUserPasses(passes, request.isUnlimited)
        }
        return passes
    }
}
