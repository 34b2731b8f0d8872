/*
 * Stores and observes cached subscriber tabs for each site. API tabs are mapped with their site id
 * and upserted in one transaction. Reads run a raw query whose ORDER BY clause is built from the
 * caller's column and direction pairs.
 */
package com.weldaza.fma.core.data.cache

import androidx.room.Dao
import androidx.room.Query
import androidx.room.RawQuery
import app.api.model.SubscriberTab
import app.cache.CachedSubscriberTab
import app.mapping.SubscriberTabMapper.toCachedTab
import kotlinx.coroutines.flow.Flow

/**
 * [Dao] for [CachedSubscriberTab]
 */
@Dao
abstract class SubscriberDao : BaseDao<CachedSubscriberTab>() {

    suspend fun upsertSubscribers(siteId: Long, list: List<SubscriberTab>) {
        upsertAll(list.map { it.toCachedTab(siteId) })
    }

    fun getSubscribers(
        siteId: Long,
        orderBy: List<Pair<String, Boolean>>,
    ): Flow<List<CachedSubscriberTab>> {
        val query = SimpleQuery(
            "SELECT * " +
                "FROM subscriber_tab " +
                "WHERE site_id = $siteId " +
                "${orderBy.buildOrderByClause()}",
        )
        return queryRaw(query)
    }

    @Query("DELETE FROM subscriber_tab WHERE site_id = :siteId")
    abstract suspend fun deleteBySite(siteId: Long)

    /**
     * Because of observedEntities, the returned Flow emits again whenever subscriber_tab changes.
     */
    @RawQuery(observedEntities = [CachedSubscriberTab::class])
    protected abstract fun queryRaw(query: SimpleQuery): Flow<List<CachedSubscriberTab>>
}
