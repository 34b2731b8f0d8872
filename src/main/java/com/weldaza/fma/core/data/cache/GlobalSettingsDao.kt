/*
 * Caches wap global settings keyed by id: a settings model is converted to its cached row and
 * upserted, and reads fetch that row once or as a Flow.
 */
package com.weldaza.fma.core.data.cache

import androidx.room.Dao
import androidx.room.Query
import app.cache.CachedWapGlobalSettings
import kotlinx.coroutines.flow.Flow
import mapper.toCachedGlobalSettings
import app.model.WapGlobalSettingsEntity

@Dao
abstract class GlobalSettingsDao : BaseDao<CachedWapGlobalSettings>() {

    /**
     * Saves an instance of wap global settings into the database.
     */
    suspend fun saveGlobalSettings(settings: WapGlobalSettingsEntity) {
        val preferences = settings.toCachedGlobalSettings()
        upsert(preferences)
    }

    /**
     * Emits null while no row has this id, and emits again whenever Room sees the
     * wap_global_settings table change.
     */
    @Query("SELECT * FROM wap_global_settings where id = :ownerId")
    abstract fun observeGlobalSettings(ownerId: Int): Flow<CachedWapGlobalSettings?>

    @Query("SELECT * FROM wap_global_settings where id = :ownerId")
    abstract suspend fun loadGlobalSettings(ownerId: Int): CachedWapGlobalSettings?

    companion object
}
