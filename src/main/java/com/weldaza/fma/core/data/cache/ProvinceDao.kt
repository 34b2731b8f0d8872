/*
 * Room DAO for provinces filtered by a country's countryId, giving the same sorted query as a live
 * Flow or as a one-shot suspend list; stores upsert converted CountryDetails.
 */
package com.weldaza.fma.core.data.cache

import androidx.room.Dao
import androidx.room.Query
import androidx.room.RawQuery
import app.mapper.toCachedProvince
import app.cache.CachedProvince
import app.cache.CountryEntity
import kotlinx.coroutines.flow.Flow
import app.model.CountryDetails

@Dao
abstract class ProvinceDao : BaseDao<CachedProvince>() {
    fun observeProvinces(
        country: CountryEntity,
        orderBy: List<Pair<String, Boolean>>
    ): Flow<List<CachedProvince>> {
        // The country entity only supplies countryId as the single bound argument; the ORDER BY
        // text is appended after the WHERE clause.
        return observeRaw(
            SimpleQuery(
                query = "SELECT * FROM province WHERE countryId = ? " + orderBy.buildOrderByClause(),
                bindArgs = arrayOf(country.countryId)
            )
        )
    }

    @RawQuery(observedEntities = [CachedProvince::class])
    protected abstract fun observeRaw(
        query: SimpleQuery,
    ): Flow<List<CachedProvince>>

    /**
     * One-shot counterpart of observeRaw, used by getProvinces, which returns the rows once
     * instead of watching the table.
     */
    @RawQuery(observedEntities = [CachedProvince::class])
    protected abstract suspend fun rawQueryList(
        query: SimpleQuery,
    ): List<CachedProvince>

    @Query("DELETE FROM province")
    abstract suspend fun deleteAll(): Int

    suspend fun getProvinces(
        country: CountryEntity,
        orderBy: List<Pair<String, Boolean>>
    ): List<CachedProvince> {
        return rawQueryList(
            SimpleQuery(
                query = "SELECT * FROM province WHERE countryId = ? " + orderBy.buildOrderByClause(),
                bindArgs = arrayOf(country.countryId)
            )
        )
    }

    suspend fun storeProvinces(
        provinces: List<CountryDetails>,
    ) {
        // Upserts only; provinces missing from the input stay unless deleteAll runs first.
        upsertAll(provinces.map { it.toCachedProvince() })
    }

    companion object
}
