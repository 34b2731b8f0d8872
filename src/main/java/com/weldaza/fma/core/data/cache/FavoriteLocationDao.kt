/*
 * Stores favorite wap location ids as one-column rows: ids are wrapped into entities and upserted,
 * loaded all at once, and removed one id at a time.
 */
package com.weldaza.fma.core.data.cache

import androidx.room.Dao
import androidx.room.Query
import app.cache.FavoriteWapLocationIdEntity

@Dao
abstract class FavoriteLocationDao : BaseDao<FavoriteWapLocationIdEntity>() {
    suspend fun saveFavoriteIds(list: List<Long>) {
        val favorites = arrayListOf<FavoriteWapLocationIdEntity>()
        list.forEach {
            favorites.add(FavoriteWapLocationIdEntity(it))
        }

        upsertAll(favorites)
    }

    @Query("SELECT * FROM favorite_wap_location_id")
    abstract suspend fun loadFavoriteIds(): List<FavoriteWapLocationIdEntity>

    /**
     * Deleting an id that was never saved matches no row and changes nothing.
     */
    @Query("DELETE FROM favorite_wap_location_id WHERE wap_location_id=:id")
    abstract suspend fun deleteFavoriteId(id: Long)

    companion object
}
