/*
 * Caches a single user. Reads take only the first row, upsertUser maps a UserEntity and upserts
 * it, and deleteAll clears the table.
 */
package com.weldaza.fma.core.data.cache

import androidx.room.Dao
import androidx.room.Query
import app.cache.CachedUser
import app.model.UserEntity
import kotlinx.coroutines.flow.Flow
import mapper.toCachedUser

@Dao
abstract class UserDao : BaseDao<CachedUser>() {

    @Query("SELECT * FROM user LIMIT 1")
    abstract suspend fun getUser(): CachedUser?

    @Query("DELETE FROM user")
    abstract suspend fun deleteAll(): Int

    suspend fun upsertUser(user: UserEntity) {
        val value = user.toCachedUser()
        upsert(value)
    }

    @Query("SELECT * FROM user LIMIT 1")
    abstract fun observeUser(): Flow<CachedUser?>
}
