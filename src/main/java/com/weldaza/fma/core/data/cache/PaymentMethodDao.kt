/*
 * Room DAO for payment methods keyed by site, where rows with site_id 0 are shared by every site;
 * reads return them alongside the requested site's rows.
 */
package com.weldaza.fma.core.data.cache

import androidx.room.Dao
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.Transaction
import app.cache.PaymentMethodEntity
import kotlinx.coroutines.flow.Flow

@Dao
abstract class PaymentMethodDao : BaseDao<PaymentMethodEntity>() {

    fun getPaymentMethods(
        siteId: Int,
        orderBy: List<Pair<String, Boolean>> = emptyList()
    ): Flow<List<PaymentMethodEntity>> {
        return observeRaw(
            SimpleQuery(
                query = "SELECT * FROM payment_method WHERE site_id = (?) OR site_id = 0 " + orderBy.buildOrderByClause(),
                bindArgs = arrayOf(siteId)
            )
        )
    }

    @RawQuery(observedEntities = [PaymentMethodEntity::class])
    protected abstract fun observeRaw(
        simpleSQLiteQuery: SimpleQuery,
    ): Flow<List<PaymentMethodEntity>>

    /**
     * Also removes the shared site 0 rows, and returns how many rows were deleted.
     */
    @Query("DELETE FROM payment_method WHERE site_id = :siteId OR site_id = 0")
    abstract suspend fun deleteBySite(siteId: Int): Int

    @Query("DELETE FROM payment_method WHERE payment_method.id=:id")
    abstract suspend fun deleteById(id: String): Int

    @Query("DELETE FROM payment_method")
    abstract suspend fun deleteAll()

    /**
     * Replaces a site's methods in one transaction: deleteBySite clears that site and site 0, then
     * each entity is inserted singly, so the list must include the shared rows again if they are
     * to remain.
     */
    @Transaction
    open suspend fun storePaymentMethods(
        siteId: Int,
        paymentMethods: List<PaymentMethodEntity>
    ) {
        deleteBySite(siteId)
        paymentMethods.forEach { insert(it) }
    }

    companion object
}
