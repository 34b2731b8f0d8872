/*
 * Room DAO for cached passes: reads filter on is_active with caller-chosen sorting and paging, and
 * writes map model passes to cache entities before upserting.
 */
package com.weldaza.fma.core.data.cache

import androidx.room.Dao
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.Transaction
import app.cache.PassEntity
import kotlinx.coroutines.flow.Flow
import mapper.toCachedPass

@Dao
abstract class PassesDao : BaseDao<PassEntity>() {
    fun queryPasses(
        active: Boolean,
        orderBy: List<Pair<String, Boolean>>,
        limit: Int,
        offset: Int
    ): Flow<List<PassEntity>> {
        // Placeholders bind in the order active, limit, offset, and the ORDER BY text sits between
        // WHERE and LIMIT as SQLite requires.
        return rawQuery(
            SimpleQuery(
                query = "SELECT * FROM passes WHERE is_active = (?) " +
                        orderBy.buildOrderByClause() +
                        " LIMIT (?) OFFSET (?)",
                bindArgs = arrayOf(active, limit, offset)
            )
        )
    }

    suspend fun storePasses(
        passes: List<app.model.PassEntity>
    ) {
        return upsertAll(passes.map { it.toCachedPass() })
    }

    /**
     * observedEntities lets Room re-run the query and emit again whenever the passes table
     * changes.
     */
    @RawQuery(observedEntities = [PassEntity::class])
    protected abstract fun rawQuery(simpleSQLiteQuery: SimpleQuery): Flow<List<PassEntity>>

    /**
     * Deletes only the rows with the same active flag and then upserts, all in one transaction, so
     * observers never see the half-cleared state.
     */
    @Transaction
    open suspend fun purgeAndStoreUserPasses(
        passes: List<app.model.PassEntity>,
        active: Boolean
    ) {
        deleteByActive(active)
        storePasses(passes)
    }

    @Query("DELETE FROM passes")
    abstract suspend fun deleteAll()

    @Query("DELETE FROM passes where is_active=:active")
    abstract suspend fun deleteByActive(active: Boolean)

    companion object
}
