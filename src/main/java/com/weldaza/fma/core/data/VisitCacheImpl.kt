package com.weldaza.fma.core.data

import app.mapper.toHomeState
import app.model.HomeState
import app.repository.LoadState
import app.repository.VisitCache
import com.weldaza.fma.core.data.cache.CacheResult
import com.weldaza.fma.core.data.cache.HomeModuleCache
import com.weldaza.fma.core.data.remote.service.MemberApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transform

/**
 * The home screen's modules (next and last visits, welcome message, new videos) of a client at a gym: loaded from
 * the member API and kept in the [HomeModuleCache], which loads them anew once they are a day old, when the client
 * or the gym changes, or after [clearAll] (a visit checked in or cancelled).
 */
class VisitCacheImpl(
    private val memberApi: MemberApi,
    private val homeModuleCache: HomeModuleCache,
) : VisitCache {

    private suspend fun load(clientId: Long, gymId: Long, skipCache: Boolean): List<HomeState> {
        val modules = memberApi.getHomeModules(gymId, clientId).homeModules.orEmpty().mapNotNull { it.module?.toHomeState() }
        if (!skipCache) homeModuleCache.store(clientId, gymId, modules)
        return modules
    }

    override fun observeVisits(clientId: Long, studioId: Long?, from: LoadState): Flow<List<HomeState>> {
        val gymId = studioId ?: 0L
        val cached = homeModuleCache.getAll(clientId, gymId).transform { result ->
            emit(if (result is CacheResult.Available) result.value else load(clientId, gymId, skipCache = false))
        }
        return from.cachedOrLoaded(cached) { skipCache -> load(clientId, gymId, skipCache) }
    }

    override fun clearAll() = homeModuleCache.invalidate()
}
