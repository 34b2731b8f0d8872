/*
 * Tabs go through cachedOrLoaded. The cached flow is the DAO's rows for the query's grid id,
 * mapped to Tab. The loader fetches the site's tabs, consumer tabs included, and rewrites that
 * site's cache unless told to skip it.
 */
package com.weldaza.fma.core.data

import app.cache.CachedSubscriberTab
import app.mapping.SubscriberTabMapper.toTab
import app.model.Tab
import app.repository.SubscriberTabRepository
import app.repository.LoadState
import app.request.SubscriberTabsRequest
import com.weldaza.fma.core.data.cache.SubscriberDao
import com.weldaza.fma.core.data.remote.service.SubscriberTabsApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import mapper.toQuery
import mapper.toTab

/**
 * The schedule tabs of a subscriber (site): kept in the cache, loaded from the subscriber-tabs API.
 */
class SubscriberTabRepositoryImpl(
    private val subscriberTabsApi: SubscriberTabsApi,
    private val subscriberDao: SubscriberDao,
) : SubscriberTabRepository {

    private suspend fun getTabsNetwork(siteId: Long, skipCache: Boolean = false): List<Tab> {
        // includeConsumerTabs is always true here, so consumer tabs are both cached and returned.
        val tabs = subscriberTabsApi.getSubscriberTabs(siteId, includeConsumerTabs = true).tabs
        if (!skipCache) {
            // Deleting the site's rows before the upsert drops any tab the API no longer returns,
            // instead of leaving it cached.
            subscriberDao.deleteBySite(siteId)
            subscriberDao.upsertSubscribers(siteId, tabs)
        }
        return tabs.map { it.toTab() }
    }

    override fun getSubscriberTabs(request: SubscriberTabsRequest, from: LoadState): Flow<List<Tab>> {
        val query = request.toQuery()
        val cachedTabs = subscriberDao.getSubscribers(query.expanderGridId, query.fields)
            .map { tabs -> tabs.map(CachedSubscriberTab::toTab) }
        // The query's grid id is both the site that is loaded and the key that is read, so stored
        // tabs reach this same flow.
        return from.cachedOrLoaded(cachedTabs) { skipCache -> getTabsNetwork(query.expanderGridId, skipCache) }
    }
}
