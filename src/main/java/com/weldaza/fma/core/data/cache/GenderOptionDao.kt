/*
 * Caches gender options per site; loads filter on site_id, append the ordering built from orderBy
 * and run the text as a raw query.
 */
package com.weldaza.fma.core.data.cache

import androidx.room.Dao
import androidx.room.RawQuery
import app.cache.GenderOptionEntity
import mapper.toGenderOptionEntity
import app.model.GenderOption

@Dao
abstract class GenderOptionDao : BaseDao<GenderOptionEntity>() {
    suspend fun loadGenderOptions(siteId: Int, orderBy: List<Pair<String, Boolean>>): List<GenderOptionEntity> {
        // siteId is an Int, so it is written into the SQL as digits, and only that site's options
        // come back.
        val query = "SELECT * FROM genderOptions WHERE site_id=$siteId ${orderBy.buildOrderByClause()}"
        return queryGenderOptions(SimpleQuery(query))
    }

    suspend fun saveGenderOptions(list: List<GenderOption>) {
        val products = list.map { it.toGenderOptionEntity() }
        upsertAll(products)
    }

    @RawQuery(observedEntities = [GenderOptionEntity::class])
    protected abstract suspend fun queryGenderOptions(query: SimpleQuery): List<GenderOptionEntity>

    companion object
}
