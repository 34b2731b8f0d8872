package com.weldaza.fma.core.data.cache

import androidx.room.Dao
import androidx.room.Query
import androidx.room.RawQuery
import app.cache.CountryEntity
import kotlinx.coroutines.flow.Flow
import app.mapper.toCountryItem
import app.model.Country

@Dao
abstract class CountryDao : BaseDao<CountryEntity>() {

    fun observeCountries(orderBy: List<Pair<String, Boolean>>): Flow<List<CountryEntity>> {
        val clause = "SELECT * FROM country ${buildOrderByClause(orderBy)}"
        return queryCountriesFlow(SimpleQuery(clause))
    }

    suspend fun loadCountries(orderBy: List<Pair<String, Boolean>>): List<CountryEntity> {
        val clause = "SELECT * FROM country ${buildOrderByClause(orderBy)}"
        return queryCountries(SimpleQuery(clause))
    }

    /**
     * Saves all the countries into the database.
     */
    suspend fun saveCountries(list: List<Country>) {
        val countries = list.map { it.toCountryItem() }
        upsertAll(countries)
    }

    @Query("DELETE FROM country")
    abstract suspend fun deleteAllCountries(): Int

    @RawQuery(observedEntities = [CountryEntity::class])
    protected abstract suspend fun queryCountries(query: SimpleQuery): List<CountryEntity>

    @RawQuery(observedEntities = [CountryEntity::class])
    protected abstract fun queryCountriesFlow(query: SimpleQuery): Flow<List<CountryEntity>>

    companion object
}
