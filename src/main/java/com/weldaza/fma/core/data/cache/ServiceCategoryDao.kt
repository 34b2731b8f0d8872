/*
 * Room DAO for service categories per site, observed as a Flow sorted by caller-chosen columns.
 */
package com.weldaza.fma.core.data.cache

import androidx.room.Dao
import androidx.room.Query
import androidx.room.RawQuery
import app.cache.CachedServiceCategory
import kotlinx.coroutines.flow.Flow
import mapper.toCachedServiceCategory
import app.model.CatalogProduct

@Dao
abstract class ServiceCategoryDao : BaseDao<CachedServiceCategory>() {
    fun observeServiceCategories(
        siteId: Long,
        orderBy: List<Pair<String, Boolean>>
    ): Flow<List<CachedServiceCategory>> {
        return observeRaw(
            SimpleQuery(
                query = "SELECT * FROM service_categories WHERE site_id = (?) " +
                        orderBy.buildOrderByClause(),
                bindArgs = arrayOf(siteId)
            )
        )
    }

    @RawQuery(observedEntities = [CachedServiceCategory::class])
    protected abstract fun observeRaw(simpleSQLiteQuery: SimpleQuery): Flow<List<CachedServiceCategory>>

    /**
     * For a full refresh, callers must call this before storeServiceCategories, which only upserts
     * and never removes rows.
     */
    @Query("DELETE FROM service_categories WHERE site_id = :siteId")
    abstract suspend fun deleteBySiteId(siteId: Long)

    suspend fun storeServiceCategories(
        sportTypes: List<CatalogProduct.Service>
    ) {
        // No site id is passed here, so whatever site_id the rows get comes from
        // toCachedServiceCategory.
        upsertAll(sportTypes.map { it.toCachedServiceCategory() })
    }

    companion object
}
