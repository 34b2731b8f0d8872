/*
 * Caches wap locations: reads build a SELECT with an ordering suffix and a bound LIMIT, run once
 * or as a Flow, and saves map models to cached rows before upserting them.
 */
package com.weldaza.fma.core.data.cache

import androidx.room.Dao
import androidx.room.Query
import androidx.room.RawQuery
import app.cache.CachedWapLocation
import kotlinx.coroutines.flow.Flow
import mapper.toCachedWapLocation
import app.model.WapLocationEntity

@Dao
abstract class WapLocationDao : BaseDao<CachedWapLocation>() {
    fun observeWapLocations(
        orderBy: List<Pair<String, Boolean>>,
        count: Int,
    ): Flow<List<CachedWapLocation>> {
        // count is bound to the ? placeholder; in SQLite a count of 0 returns no rows and a
        // negative count lifts the limit.
        val clause = "SELECT * FROM wap_location ${orderBy.buildOrderByClause()} LIMIT (?)"
        return queryWapLocationsFlow(SimpleQuery(clause, arrayOf(count)))
    }

    suspend fun loadWapLocations(
        orderBy: List<Pair<String, Boolean>>,
        count: Int,
    ): List<CachedWapLocation> {
        // Mirrors observeWapLocations so both paths order and cap rows alike.
        val clause = "SELECT * FROM wap_location ${orderBy.buildOrderByClause()} LIMIT (?)"
        return queryWapLocations(SimpleQuery(clause, arrayOf(count)))
    }

    suspend fun saveWapLocations(list: List<WapLocationEntity>) {
        val preferences = list.map { it.toCachedWapLocation() }
        upsertAll(preferences)
    }

    /**
     * Clears all the wap locations in the database.
     */
    @Query("DELETE FROM wap_location")
    abstract suspend fun deleteAllWapLocations()

    /**
     * observedEntities names wap_location so Room re-runs this Flow on every change to that table;
     * the suspend variant below runs once.
     */
    @RawQuery(observedEntities = [CachedWapLocation::class])
    abstract fun queryWapLocationsFlow(query: SimpleQuery): Flow<List<CachedWapLocation>>

    @RawQuery(observedEntities = [CachedWapLocation::class])
    abstract suspend fun queryWapLocations(query: SimpleQuery): List<CachedWapLocation>

    companion object
}
