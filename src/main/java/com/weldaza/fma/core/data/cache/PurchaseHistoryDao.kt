/*
 * Room DAO for purchase history rows tagged with a site id: reads filter by site_id, and writes
 * pass the given site id to the mapper for each item.
 */
package com.weldaza.fma.core.data.cache

import androidx.room.Dao
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.Transaction
import app.cache.CachedSaleItem
import kotlinx.coroutines.flow.Flow
import mapper.toCachedSaleItem
import app.model.SaleItemEntity

@Dao
abstract class PurchaseHistoryDao : BaseDao<CachedSaleItem>() {
    fun observePurchaseHistory(
        siteId: String,
        orderBy: List<Pair<String, Boolean>>
    ): Flow<List<CachedSaleItem>> {
        return observeRaw(
            SimpleQuery(
                query = "SELECT * FROM purchase_history WHERE site_id = (?) " +
                        orderBy.buildOrderByClause(),
                bindArgs = arrayOf(siteId)
            )
        )
    }

    /**
     * Public, unlike the raw-query methods of the other DAOs, so callers can pass their own query.
     */
    @RawQuery(observedEntities = [CachedSaleItem::class])
    abstract fun observeRaw(
        query: SimpleQuery,
    ): Flow<List<CachedSaleItem>>

    suspend fun storePurchaseHistory(
        siteId: String,
        saleItems: List<SaleItemEntity>
    ) {
        upsertAll(saleItems.map { it.toCachedSaleItem(siteId) })
    }

    /**
     * deleteAll empties the table for every site, not just siteId, before the new items are
     * upserted; the transaction makes the swap show up as one change to observers.
     */
    @Transaction
    open suspend fun purgeAndStorePurchaseHistory(
        siteId: String,
        saleItems: List<SaleItemEntity>
    ) {
        deleteAll()
        storePurchaseHistory(siteId, saleItems)
    }

    @Query("DELETE FROM purchase_history")
    abstract suspend fun deleteAll()

    companion object
}
