package com.weldaza.fma.core.data.cache

import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Transaction
import androidx.room.Update
import app.cache.Expirable

/**
 * Base class for all DAO objects
 */
abstract class BaseDao<T : Expirable> {

    /**
     * IGNORE makes a conflicting insert return -1 instead of throwing, which upsert relies on.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract suspend fun insert(entity: T): Long

    @Update(onConflict = OnConflictStrategy.IGNORE)
    abstract suspend fun update(entity: T): Int

    /**
     * Runs the whole batch in one transaction, so a failure rolls back earlier rows.
     */
    @Transaction
    open suspend fun upsertAll(list: List<T>) {
        list.forEach { upsert(it) }
    }

    // An ignored insert returns -1, in which case the existing row is updated
    open suspend fun upsert(entity: T) {
        if (insert(entity) == -1L) update(entity)
    }
}
